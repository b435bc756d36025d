// Stand-in for Sunmi PrinterX's AreaStyle: the style of an area (shape) element.
package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Shape;

public class AreaStyle extends Style<AreaStyle> {
    public static AreaStyle getStyle() { return new AreaStyle(); }
    public AreaStyle setEndX(int endX) { return put("endX", endX); }
    public AreaStyle setEndY(int endY) { return put("endY", endY); }
    public AreaStyle setThick(int thick) { return put("thick", thick); }
    public AreaStyle setStyle(Shape style) { return put("style", style); }
}
