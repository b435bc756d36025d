// Stand-in for Sunmi PrinterX's styles: what they share, the size and position setters and a record
// of each property that a setter set.
package com.sunmi.printerx.style;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Style<T extends Style<T>> {
    private final Map<String, Object> set = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    T put(String name, Object value) {
        set.put(name, value);
        return (T) this;
    }

    public T setWidth(int width) { return put("width", width); }
    public T setHeight(int height) { return put("height", height); }
    public T setPosX(int posX) { return put("posX", posX); }
    public T setPosY(int posY) { return put("posY", posY); }

    /** Each property that was set, as " name=value"; one never set stays absent (the SDK default). */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        set.forEach((name, value) -> out.append(' ').append(name).append('=').append(value));
        return out.toString();
    }
}
