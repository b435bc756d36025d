// Stand-in for Sunmi PrinterX's BaseStyle: the label's page style.
package com.sunmi.printerx.style;

public class BaseStyle extends Style<BaseStyle> {
    public static BaseStyle getStyle() { return new BaseStyle(); }
}
