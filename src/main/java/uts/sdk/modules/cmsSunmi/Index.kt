/*
 * Builds and prints labels on a printer obtained from the printerx PrinterSdk. initPrinter asks
 * the SDK for a printer for the current uni activity and hands that printer to a callback. Inside
 * that callback, labelPrinter sizes a canvas from the page rect, renders each item according to
 * its type string, prints the canvas count times and reports a JSON success or failure string.
 * Style options arrive as nullable fields or as strings that are mapped onto SDK enums, and an
 * unset or unrecognised value leaves that part of the SDK style untouched. The ByJs functions
 * adapt UTSCallback objects and JSON option objects so they can call the plain Kotlin functions.
 */
package uts.sdk.modules.cmsSunmi

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.sunmi.printerx.PrinterSdk
import com.sunmi.printerx.enums.Align
import com.sunmi.printerx.enums.ErrorLevel
import com.sunmi.printerx.enums.HumanReadable
import com.sunmi.printerx.enums.ImageAlgorithm
import com.sunmi.printerx.enums.Rotate
import com.sunmi.printerx.enums.Shape
import com.sunmi.printerx.enums.Symbology
import com.sunmi.printerx.style.AreaStyle
import com.sunmi.printerx.style.BarcodeStyle
import com.sunmi.printerx.style.BaseStyle
import com.sunmi.printerx.style.BitmapStyle
import com.sunmi.printerx.style.QrStyle
import com.sunmi.printerx.style.TextStyle

import io.dcloud.uts.JSON
import io.dcloud.uts.compareTo
import io.dcloud.uts.split
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.console

import java.util.Base64

/**
 * The callback is not called here: it is wrapped in SinglePrinterListen, which getPrinter receives
 * along with the current uni activity, so any work that needs the printer has to live inside the
 * callback.
 */
fun initPrinter(callback: (printer: PrinterSdk.Printer) -> Unit){
    console.log("uts initPrinter")
    val listen = SinglePrinterListen(callback)
    // The same PrinterSdk instance from getInstance serves every call, and each call makes its own
    // listener.
    PrinterSdk.getInstance().getPrinter(UTSAndroid.getUniActivity(), listen)
}

/**
 * Prints one copy of a canvas of the given width and height with nothing rendered on it, which
 * exercises only the init and print steps of the canvas path.
 */
fun testLabelPrinter(
    width: Int, 
    height: Int){
    initPrinter({ printer ->
        console.log("uts initPrinter")
        // initCanvas has to run before printCanvas so that the canvas has its size set before
        // anything is printed from it.
        printer.canvasApi().initCanvas(BaseStyle.getStyle().setWidth(width).setHeight(height));
        // 印刷缓存中的内容即标签上最终打印的内容
        printer.canvasApi().printCanvas(1, null)
    })
}

/**
 * Returns null for null input. Otherwise it returns what BitmapFactory makes of the decoded bytes,
 * and BitmapFactory gives null for bytes it cannot read as an image.
 */
fun base64StringToImage(strBase64: String?): Bitmap? {
	if(strBase64 != null) {
		// 兼容带 "data:...;base64," 前缀的字符串
		val arr = strBase64.split(",");
		// For example, "data:image/png;base64,<payload>" splits into two parts and arr[1] is used,
		// while a bare "<payload>" has one part and arr[0] is used; if the string has more commas,
		// only the second part is kept.
		val base64Data: String = if(arr.length >= 2) {
			arr[1];
		} else {
			arr[0];
		}
		// The basic decoder throws IllegalArgumentException on any character outside the base64
		// alphabet, including line breaks.
		val bytes: ByteArray = Base64.getDecoder().decode(base64Data);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.size);
	}
	return null;
}

fun labelPrinter(
    data: LabelPrinterParamOption,
    success: ((String) -> Unit)?,
    fail: ((String) -> Unit)?,
    printResultCallBack: ((String) -> Unit)?){
    initPrinter({ printer ->
        console.log("uts initPrinter", printer)

        console.log("uts labelPrinter data:", data)

        // The try covers only the work inside the printer callback, so any Throwable from style
        // setup, rendering, the count cast or printing becomes a fail call instead of propagating.
        try{
            // 设置标签画布属性
            val rect = data.rect
            val items: UTSArray<LabelPrinterItemOption> = data.items
            val pageStyle = BaseStyle.getStyle();
            // Each page dimension is applied only when its field is non-null; a null field leaves
            // BaseStyle's own value in place.
            rect.setWidth?.let{ pageStyle.setWidth(it) };
            rect.setHeight?.let{ pageStyle.setHeight(it) };
            rect.setPosX?.let{ pageStyle.setPosX(it) };
            rect.setPosY?.let{ pageStyle.setPosY(it) };

            // 初始化画布
            printer.canvasApi().initCanvas(pageStyle)
            /**
             * 开始渲染各种元素到画布上
             */
            items.forEach({
                // Items are drawn in array order, dispatched by their type string; an item whose
                // type is not text, barcode, qr, image or area is skipped without error.
                if(it.type == "text"){
                    val text = it.text
                    // 画布渲染文字
                    val textStyle = TextStyle.getStyle()
                    // Inside each let, it is the non-null field value and shadows the item; the
                    // same pattern repeats for every optional numeric or boolean field below.
                    it.setWidth?.let{ textStyle.setWidth(it) };
                    it.setHeight?.let{ textStyle.setHeight(it) };
                    it.setPosX?.let{ textStyle.setPosX(it) };
                    it.setPosY?.let{ textStyle.setPosY(it) };
                    it.setFont?.let{ textStyle.setFont(it) };
                    it.setTextSize?.let{ textStyle.setTextSize(it) };
                    it.setTextWidthRatio?.let{ textStyle.setTextWidthRatio(it) };
                    it.setTextHeightRatio?.let{ textStyle.setTextHeightRatio(it) };
                    it.setTextSpace?.let{ textStyle.setTextSpace(it) };
                    // The string must equal the enum name exactly, e.g. "ROTATE_90"; "rotate_90"
                    // or null matches no branch, so no rotation is set.
                    if(it.setRotate == "ROTATE_0"){
                        textStyle.setRotate(Rotate.ROTATE_0);
                    }else if(it.setRotate == "ROTATE_90"){
                        textStyle.setRotate(Rotate.ROTATE_90);
                    }else if(it.setRotate == "ROTATE_180"){
                        textStyle.setRotate(Rotate.ROTATE_180);
                    }else if(it.setRotate == "ROTATE_270"){
                        textStyle.setRotate(Rotate.ROTATE_270);
                    }

                    if(it.setAlign == "DEFAULT"){
                        textStyle.setAlign(Align.DEFAULT);
                    }else if(it.setAlign == "LEFT"){
                        textStyle.setAlign(Align.LEFT);
                    }else if(it.setAlign == "CENTER"){
                        textStyle.setAlign(Align.CENTER);
                    }else if(it.setAlign == "RIGHT"){
                        textStyle.setAlign(Align.RIGHT);
                    }

                    it.enableBold?.let{ textStyle.enableBold(it) };
                    it.enableUnderline?.let{ textStyle.enableUnderline(it) };
                    it.enableStrikethrough?.let{ textStyle.enableStrikethrough(it) };
                    it.enableItalics?.let{ textStyle.enableItalics(it) };

                    console.log("uts render text", text);
                    // renderText receives the item's text even when no style field was set, so
                    // such text is drawn with TextStyle's own settings.
                    printer.canvasApi().renderText(text, textStyle)
                }else if(it.type == "barcode"){
                    val value = it.text;
                    // 画布渲染条形码
                    val barcodeStyle = BarcodeStyle.getStyle();
                    it.setPosX?.let{ barcodeStyle.setPosX(it) };
                    it.setPosY?.let{ barcodeStyle.setPosY(it) };
                    it.setWidth?.let{ barcodeStyle.setWidth(it) };
                    it.setHeight?.let{ barcodeStyle.setHeight(it) };
                    it.setDotWidth?.let{ barcodeStyle.setDotWidth(it) };
                    it.setBarHeight?.let{ barcodeStyle.setBarHeight(it) };

                    // Readable positions follow the same exact-match rule: only HIDE or POS_ONE to
                    // POS_THREE take effect.
                    if(it.setReadable == "HIDE"){
                        barcodeStyle.setReadable(HumanReadable.HIDE);
                    }else if(it.setReadable == "POS_ONE"){
                        barcodeStyle.setReadable(HumanReadable.POS_ONE);
                    }else if(it.setReadable == "POS_TWO"){
                        barcodeStyle.setReadable(HumanReadable.POS_TWO);
                    }else if(it.setReadable == "POS_THREE"){
                        barcodeStyle.setReadable(HumanReadable.POS_THREE);
                    }

                    // Only these nine names select a symbology; any other value leaves
                    // BarcodeStyle's own symbology, which then has to accept the given text.
                    if(it.setSymbology == "UPCA"){
                      barcodeStyle.setSymbology(Symbology.UPCA);
                    }else if(it.setSymbology == "UPCE"){
                      barcodeStyle.setSymbology(Symbology.UPCE);
                    }else if(it.setSymbology == "EAN13"){
                      barcodeStyle.setSymbology(Symbology.EAN13);
                    }else if(it.setSymbology == "EAN8"){
                      barcodeStyle.setSymbology(Symbology.EAN8);
                    }else if(it.setSymbology == "CODE39"){
                      barcodeStyle.setSymbology(Symbology.CODE39);
                    }else if(it.setSymbology == "ITF"){
                      barcodeStyle.setSymbology(Symbology.ITF);
                    }else if(it.setSymbology == "CODABAR"){
                      barcodeStyle.setSymbology(Symbology.CODABAR);
                    }else if(it.setSymbology == "CODE93"){
                      barcodeStyle.setSymbology(Symbology.CODE93);
                    }else if(it.setSymbology == "CODE128"){
                      barcodeStyle.setSymbology(Symbology.CODE128);
                    }

                    if(it.setRotate == "ROTATE_0"){
                        barcodeStyle.setRotate(Rotate.ROTATE_0);
                    }else if(it.setRotate == "ROTATE_90"){
                        barcodeStyle.setRotate(Rotate.ROTATE_90);
                    }else if(it.setRotate == "ROTATE_180"){
                        barcodeStyle.setRotate(Rotate.ROTATE_180);
                    }else if(it.setRotate == "ROTATE_270"){
                        barcodeStyle.setRotate(Rotate.ROTATE_270);
                    }

                    if(it.setAlign == "DEFAULT"){
                        barcodeStyle.setAlign(Align.DEFAULT);
                    }else if(it.setAlign == "LEFT"){
                        barcodeStyle.setAlign(Align.LEFT);
                    }else if(it.setAlign == "CENTER"){
                        barcodeStyle.setAlign(Align.CENTER);
                    }else if(it.setAlign == "RIGHT"){
                        barcodeStyle.setAlign(Align.RIGHT);
                    }

                    console.log("uts render barcode",value);
                    // The barcode content is the item's text field, the same field that text and
                    // qr items use.
                    printer.canvasApi().renderBarCode(value, barcodeStyle)
                }else if(it.type == "qr"){
                    val value = it.text;
                    // 画布渲染二维码
                    val qrStyle = QrStyle.getStyle();
                    it.setPosX?.let{ qrStyle.setPosX(it) };
                    it.setPosY?.let{ qrStyle.setPosY(it) };
                    it.setWidth?.let{ qrStyle.setWidth(it) };
                    it.setHeight?.let{ qrStyle.setHeight(it) };
                    it.setDot?.let{ qrStyle.setDot(it) };

                    if(it.setRotate == "ROTATE_0"){
                        qrStyle.setRotate(Rotate.ROTATE_0);
                    }else if(it.setRotate == "ROTATE_90"){
                        qrStyle.setRotate(Rotate.ROTATE_90);
                    }else if(it.setRotate == "ROTATE_180"){
                        qrStyle.setRotate(Rotate.ROTATE_180);
                    }else if(it.setRotate == "ROTATE_270"){
                        qrStyle.setRotate(Rotate.ROTATE_270);
                    }

                    // The error level takes effect only for the single letters L, M, Q or H, in
                    // upper case.
                    if(it.setErrorLevel == "L"){
                        qrStyle.setErrorLevel(ErrorLevel.L);
                    }else if(it.setErrorLevel == "M"){
                        qrStyle.setErrorLevel(ErrorLevel.M);
                    }else if(it.setErrorLevel == "Q"){
                        qrStyle.setErrorLevel(ErrorLevel.Q);
                    }else if(it.setErrorLevel == "H"){
                        qrStyle.setErrorLevel(ErrorLevel.H);
                    }
                    
                    console.log("uts render qrcode",value);
                    printer.canvasApi().renderQrCode(value, qrStyle)

                }else if(it.type == "image"){
                    // 画布渲染位图
                    val bitmapStyle = BitmapStyle.getStyle();
                    it.setPosX?.let{ bitmapStyle.setPosX(it) };
                    it.setPosY?.let{ bitmapStyle.setPosY(it) };
                    it.setWidth?.let{ bitmapStyle.setWidth(it) };
                    it.setHeight?.let{ bitmapStyle.setHeight(it) };
                    it.setValue?.let{ bitmapStyle.setValue(it) };

                    // Only BINARIZATION or DITHERING set an algorithm; anything else keeps the
                    // style's own algorithm.
                    if(it.setAlgorithm == "BINARIZATION"){
                        bitmapStyle.setAlgorithm(ImageAlgorithm.BINARIZATION);
                    }else if(it.setAlgorithm == "DITHERING"){
                        bitmapStyle.setAlgorithm(ImageAlgorithm.DITHERING);
                    }

                    // Failures differ by cause: malformed base64 throws and ends the whole job
                    // through fail, while bytes that do not form an image yield null and only this
                    // item is skipped.
                    val bitmap = base64StringToImage(it.base64Image);
                    if(bitmap != null){
                        console.log("uts render image");
                        printer.canvasApi().renderBitmap(bitmap, bitmapStyle)
                    }
                    
                }else if(it.type == "area"){
                    // 画布渲染区域图形
                    val areaStyle = AreaStyle.getStyle();
                    it.setPosX?.let{ areaStyle.setPosX(it) };
                    it.setPosY?.let{ areaStyle.setPosY(it) };
                    it.setEndX?.let{ areaStyle.setEndX(it) };
                    it.setEndY?.let{ areaStyle.setEndY(it) };
                    it.setWidth?.let{ areaStyle.setWidth(it) };
                    it.setHeight?.let{ areaStyle.setHeight(it) };
                    it.setThick?.let{ areaStyle.setThick(it) };

                    // Only these seven names set a shape; with any other value the area is
                    // rendered with AreaStyle's own shape.
                    if(it.setStyle == "RECT_FILL"){
                        areaStyle.setStyle(Shape.RECT_FILL);
                    }else if(it.setStyle == "RECT_WHITE"){
                        areaStyle.setStyle(Shape.RECT_WHITE);
                    }else if(it.setStyle == "RECT_REVERSE"){
                        areaStyle.setStyle(Shape.RECT_REVERSE);
                    }else if(it.setStyle == "BOX"){
                        areaStyle.setStyle(Shape.BOX);
                    }else if(it.setStyle == "CIRCLE"){
                        areaStyle.setStyle(Shape.CIRCLE);
                    }else if(it.setStyle == "OVAL"){
                        areaStyle.setStyle(Shape.OVAL);
                    }else if(it.setStyle == "PATH"){
                        areaStyle.setStyle(Shape.PATH);
                    }

                    console.log("uts render area", it.setStyle);
                    printer.canvasApi().renderArea(areaStyle)
                }
            })
            // 按份数打印画布内容
            printer.canvasApi().printCanvas(data.count as Int, null)
            // The printCanvas call above casts data.count to Int; if count does not hold an Int at
            // runtime, the cast throws ClassCastException and the catch reports it through fail.
            console.log("uts printCanvas count", data.count);
            
            // Reached only when every render and the print returned without throwing; the payload
            // is LabelPrinterSuccess serialised, with code 0.
            success?.invoke(JSON.stringify(LabelPrinterSuccess()));

        } catch (e: Throwable) {
            // The failure JSON carries code 1 and the throwable's toString as msg.
            fail?.invoke(JSON.stringify(LabelPrinterFailure(e)));
        }
    })
}

/**
 * fnJS caches the Kotlin wrapper on the UTSCallback, so repeated calls with the same callback
 * reuse one function object; the wrapper forwards the printer to callback.invoke.
 */
fun initPrinterByJs(callback: UTSCallback){
    return initPrinter((if (callback.fnJS != null) callback.fnJS else {
        callback.fnJS = fun(printer: PrinterSdk.Printer) {
            callback.invoke(printer)
        }
        callback.fnJS
    }) as (printer: PrinterSdk.Printer) -> Unit)
}

fun testLabelPrinterByJs(
    width: Int, 
    height: Int){
    // Passes straight through, because width and height need no conversion from the JS side.
    return testLabelPrinter(width, height)
}

fun base64StringToImageByJs(strBase64: String?): Bitmap? {
    return base64StringToImage(strBase64)
}

fun labelPrinterByJs(
    data: LabelPrinterParamOptionJSONObject,
    success: UTSCallback?,
    fail: UTSCallback?,
    printResultCallBack: UTSCallback?){
    // Rebuilds the typed option from the three fields of the JSON object before delegating.
    val option = LabelPrinterParamOption(data.rect, data.items, data.count)
    // Each optional callback becomes null when absent, and otherwise becomes a wrapper cached on
    // fnJS in the same way as in initPrinterByJs.
    val successFn = if (success == null) null else ((if (success.fnJS != null) success.fnJS else {
        success.fnJS = fun(res: String) {
            success.invoke(res)
        }
        success.fnJS
    }) as (res: String) -> Unit)
    val failFn = if (fail == null) null else ((if (fail.fnJS != null) fail.fnJS else {
        fail.fnJS = fun(res: String) {
            fail.invoke(res)
        }
        fail.fnJS
    }) as (res: String) -> Unit)
    val printResultFn = if (printResultCallBack == null) null else ((if (printResultCallBack.fnJS != null) printResultCallBack.fnJS else {
        printResultCallBack.fnJS = fun(res: String) {
            printResultCallBack.invoke(res)
        }
        printResultCallBack.fnJS
    }) as (res: String) -> Unit)
    return labelPrinter(option, successFn, failFn, printResultFn)
}
