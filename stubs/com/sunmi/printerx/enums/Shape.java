// Stand-in for Sunmi PrinterX's enum Shape: the constants this plug-in names.
package com.sunmi.printerx.enums;

public enum Shape { RECT_FILL, RECT_WHITE, RECT_REVERSE, BOX, CIRCLE, OVAL, PATH }
