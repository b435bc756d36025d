// Stand-in for Sunmi PrinterX's enum Align: the constants this plug-in names.
package com.sunmi.printerx.enums;

public enum Align { DEFAULT, LEFT, CENTER, RIGHT }
