// Stand-in for Sunmi's PrinterX SDK (com.sunmi:printerx, which no registry serves) and the device's
// built-in label printer: the printer "prints" each copy as plain text on standard output.
package com.sunmi.printerx;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import com.sunmi.printerx.style.AreaStyle;
import com.sunmi.printerx.style.BarcodeStyle;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.QrStyle;
import com.sunmi.printerx.style.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterSdk {
    private static final PrinterSdk INSTANCE = new PrinterSdk();

    /** Every copy printed so far, as its text, where tests can read them. */
    public static final List<String> printed = new ArrayList<>();

    private final Printer printer = new Printer();

    public static PrinterSdk getInstance() {
        return INSTANCE;
    }

    /** Hands the printers over later, from the context's main looper, not during this call. */
    public void getPrinter(Context context, PrinterListen listen) {
        new Handler(context.getMainLooper()).post(() -> {
            listen.onPrinters(Collections.singletonList(printer));
            listen.onDefPrinter(printer);
        });
    }

    public interface PrinterListen {
        void onDefPrinter(Printer printer);

        void onPrinters(List<Printer> printers);
    }

    public static class Printer {
        private final CanvasApi canvas = new CanvasApi();

        public CanvasApi canvasApi() {
            return canvas;
        }

        @Override
        public String toString() {
            return "Printer(built-in label printer)";
        }
    }

    /** The label canvas: initCanvas starts a label, the render calls add to it, printCanvas prints it. */
    public static class CanvasApi {
        private String page = "";
        private final List<String> elements = new ArrayList<>();

        public void initCanvas(BaseStyle style) {
            page = "label" + style;
            elements.clear();
        }

        public void renderText(String text, TextStyle style) {
            elements.add("text \"" + text + "\"" + style);
        }

        public void renderBarCode(String text, BarcodeStyle style) {
            elements.add("barcode \"" + text + "\"" + style);
        }

        public void renderQrCode(String text, QrStyle style) {
            elements.add("qr \"" + text + "\"" + style);
        }

        public void renderBitmap(Bitmap bitmap, BitmapStyle style) {
            elements.add("image " + bitmap.getWidth() + "x" + bitmap.getHeight() + style);
        }

        public void renderArea(AreaStyle style) {
            elements.add("area" + style);
        }

        /** The device's printing: each copy is the page style, then one line an element. */
        public void printCanvas(int copies, Object callback) {
            String copy = page + (elements.isEmpty() ? "" : "\n  " + String.join("\n  ", elements));
            for (int i = 1; i <= copies; i++) {
                printed.add(copy);
                System.out.println("printer: copy " + i + " of " + copies + ": " + copy);
            }
        }
    }
}
