/*
 * Carries the same three fields as a UTSJSONObject. Reading any lateinit field before it is
 * assigned throws.
 */
package uts.sdk.modules.cmsSunmi

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class LabelPrinterParamOptionJSONObject: UTSJSONObject() {
	lateinit var rect: LabelPrinterItemOption;

	lateinit var items: UTSArray<LabelPrinterItemOption>;

	lateinit var count: Number;
}
