// Stand-in for Sunmi PrinterX's enum ImageAlgorithm: the constants this plug-in names.
package com.sunmi.printerx.enums;

public enum ImageAlgorithm { BINARIZATION, DITHERING }
