/*
 * Failure result for labelPrinter, serialised to JSON with code 1 and the throwable text.
 */
package uts.sdk.modules.cmsSunmi

import io.dcloud.uts.UTSJSONObject

class LabelPrinterFailure: UTSJSONObject {
	var code: Number = 1

    constructor(e: Throwable) {
        msg = e.toString();
    }

	var msg: String 
}
