/*
 * Fixed success result for labelPrinter, serialised to JSON with code 0.
 */
package uts.sdk.modules.cmsSunmi

import io.dcloud.uts.UTSJSONObject

class LabelPrinterSuccess: UTSJSONObject() {
	var code: Number = 0

	var msg: String = "打印成功"
}
