// Stand-in for Sunmi PrinterX's enum Rotate: the constants this plug-in names.
package com.sunmi.printerx.enums;

public enum Rotate { ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270 }
