// Stand-in for Sunmi PrinterX's BitmapStyle: the style of an image element.
package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.ImageAlgorithm;

public class BitmapStyle extends Style<BitmapStyle> {
    public static BitmapStyle getStyle() { return new BitmapStyle(); }
    public BitmapStyle setValue(int value) { return put("value", value); }
    public BitmapStyle setAlgorithm(ImageAlgorithm algorithm) { return put("algorithm", algorithm); }
}
