// Stand-in for Sunmi PrinterX's enum HumanReadable: the constants this plug-in names.
package com.sunmi.printerx.enums;

public enum HumanReadable { HIDE, POS_ONE, POS_TWO, POS_THREE }
