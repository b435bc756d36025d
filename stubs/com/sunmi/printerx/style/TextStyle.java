// Stand-in for Sunmi PrinterX's TextStyle: the style of a text element.
package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.Rotate;

public class TextStyle extends Style<TextStyle> {
    public static TextStyle getStyle() { return new TextStyle(); }
    public TextStyle setFont(String font) { return put("font", font); }
    public TextStyle setTextSize(int textSize) { return put("textSize", textSize); }
    public TextStyle setTextWidthRatio(int textWidthRatio) { return put("textWidthRatio", textWidthRatio); }
    public TextStyle setTextHeightRatio(int textHeightRatio) { return put("textHeightRatio", textHeightRatio); }
    public TextStyle setTextSpace(int textSpace) { return put("textSpace", textSpace); }
    public TextStyle setRotate(Rotate rotate) { return put("rotate", rotate); }
    public TextStyle setAlign(Align align) { return put("align", align); }
    public TextStyle enableBold(boolean bold) { return put("bold", bold); }
    public TextStyle enableUnderline(boolean underline) { return put("underline", underline); }
    public TextStyle enableStrikethrough(boolean strikethrough) { return put("strikethrough", strikethrough); }
    public TextStyle enableItalics(boolean italics) { return put("italics", italics); }
}
