// Stand-in for Sunmi PrinterX's BarcodeStyle: the style of a barcode element.
package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.HumanReadable;
import com.sunmi.printerx.enums.Rotate;
import com.sunmi.printerx.enums.Symbology;

public class BarcodeStyle extends Style<BarcodeStyle> {
    public static BarcodeStyle getStyle() { return new BarcodeStyle(); }
    public BarcodeStyle setDotWidth(int dotWidth) { return put("dotWidth", dotWidth); }
    public BarcodeStyle setBarHeight(int barHeight) { return put("barHeight", barHeight); }
    public BarcodeStyle setReadable(HumanReadable readable) { return put("readable", readable); }
    public BarcodeStyle setSymbology(Symbology symbology) { return put("symbology", symbology); }
    public BarcodeStyle setRotate(Rotate rotate) { return put("rotate", rotate); }
    public BarcodeStyle setAlign(Align align) { return put("align", align); }
}
