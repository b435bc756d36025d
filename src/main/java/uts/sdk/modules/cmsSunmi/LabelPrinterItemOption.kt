/*
 * Holds the settings for one label element as a flat set of optional properties, grouped by
 * element kind, with a type string alongside them. LabelPrinterParamOption uses the same class
 * both for a label's rect and for each entry of its items.
 */
package uts.sdk.modules.cmsSunmi

import io.dcloud.uts.UTSObject

/**
 * Every property is nullable and defaults to null, so a caller sets only the fields its element
 * needs. Nothing here checks that the fields that are set match type.
 */
open class LabelPrinterItemOption (
	var type: String? = null,

	// setPrintArea
	var setWidth: Int? = null,
	var setHeight: Int? = null,

	// position
	var setPosX: Int? = null,
	var setPosY: Int? = null,

	// text
	var text: String? = null,
	var setAlign: String? = null,
	var setRotate: String? = null,
	var setStyle: String? = null,

	// line
	var setEndX: Int? = null,
	var setEndY: Int? = null,
	var setThick: Int? = null,

	// image
	var base64Image: String? = null,
	var setAlgorithm: String? = null,
	var setValue: Int? = null,

	// hybridMatrix
	var setDotWidth: Int? = null,
	var setBarHeight: Int? = null,
	var setReadable: String? = null,
	var setSymbology: String? = null,
	var setDot: Int? = null,
	var setErrorLevel: String? = null,

	// customFont
	var setFont: String? = null,
	var setTextSize: Int? = null,
	var setTextWidthRatio: Int? = null,
	var setTextHeightRatio: Int? = null,
	var setTextSpace: Int? = null,

	var enableBold: Boolean? = null,
	var enableUnderline: Boolean? = null,
	var enableStrikethrough: Boolean? = null,
	var enableItalics: Boolean? = null,
) : UTSObject()
