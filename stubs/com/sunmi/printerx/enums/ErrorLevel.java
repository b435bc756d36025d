// Stand-in for Sunmi PrinterX's enum ErrorLevel: the constants this plug-in names.
package com.sunmi.printerx.enums;

public enum ErrorLevel { L, M, Q, H }
