// Stand-in for Sunmi PrinterX's enum Symbology: the constants this plug-in names.
package com.sunmi.printerx.enums;

public enum Symbology { UPCA, UPCE, EAN13, EAN8, CODE39, ITF, CODABAR, CODE93, CODE128 }
