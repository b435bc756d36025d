/*
 * Groups one label's rect, its list of items and a count, each marked @JsonNotNull.
 */
package uts.sdk.modules.cmsSunmi

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class LabelPrinterParamOption (
	@JsonNotNull
	var rect: LabelPrinterItemOption,

	@JsonNotNull
	var items: UTSArray<LabelPrinterItemOption>,

	@JsonNotNull
	var count: Number
): UTSObject()
