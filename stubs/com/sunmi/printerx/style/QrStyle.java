// Stand-in for Sunmi PrinterX's QrStyle: the style of a QR code element.
package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.ErrorLevel;
import com.sunmi.printerx.enums.Rotate;

public class QrStyle extends Style<QrStyle> {
    public static QrStyle getStyle() { return new QrStyle(); }
    public QrStyle setDot(int dot) { return put("dot", dot); }
    public QrStyle setRotate(Rotate rotate) { return put("rotate", rotate); }
    public QrStyle setErrorLevel(ErrorLevel errorLevel) { return put("errorLevel", errorLevel); }
}
