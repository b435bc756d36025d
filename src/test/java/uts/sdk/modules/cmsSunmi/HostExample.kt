/*
 * Calls each of the plug-in's ...ByJs entry points once, with logging callbacks as the script
 * functions. It first sets the activity that UTSAndroid.getUniActivity returns. It then gets the
 * printer, prints a blank test label, decodes a data-URL image and prints two copies of a
 * five-element label. The final main-looper idle runs what was posted.
 */
package uts.sdk.modules.cmsSunmi

import android.app.Activity
import android.os.Looper
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.console
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Does the uni-app x runtime's part for a page's script, through the plug-in's ...ByJs functions:
 * `mvn -q test -Dtest=HostExample`.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    /** A script function that logs what it receives, as the host hands one in. */
    private fun logging(name: String) = object : UTSCallback() {
        // The spread passes each argument on separately, so console.log prints the name and the
        // arguments joined by spaces.
        override fun invoke(vararg args: Any?) = console.log(name, *args)
    }

    @Test
    fun run() {
        UTSAndroid.activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        initPrinterByJs(logging("page: got printer"))
        testLabelPrinterByJs(400, 240)
        val image = base64StringToImageByJs("data:image/png;base64,$PNG")
        // A text that decodes to no image prints nullxnull here instead of throwing.
        console.log("page: image", "${image?.width}x${image?.height}")

        val data = LabelPrinterParamOptionJSONObject()
        data.rect = LabelPrinterItemOption(setWidth = 400, setHeight = 240)
        data.items = UTSArray<LabelPrinterItemOption>().apply {
            add(LabelPrinterItemOption(type = "text", text = "Sunmi label", setPosX = 10, setPosY = 10, setAlign = "CENTER", enableBold = true))
            add(LabelPrinterItemOption(type = "barcode", text = "6901234567892", setPosX = 10, setPosY = 60, setSymbology = "EAN13", setReadable = "POS_TWO"))
            add(LabelPrinterItemOption(type = "qr", text = "label-0001", setPosX = 280, setPosY = 60, setDot = 4, setErrorLevel = "M"))
            add(LabelPrinterItemOption(type = "image", base64Image = PNG, setPosX = 10, setPosY = 180, setAlgorithm = "BINARIZATION"))
            add(LabelPrinterItemOption(type = "area", setPosX = 0, setPosY = 0, setEndX = 399, setEndY = 239, setThick = 2, setStyle = "BOX"))
        }
        data.count = 2
        labelPrinterByJs(data, logging("page: success"), logging("page: fail"), null)

        // Without this idle the printer hand-over that getPrinter posts never runs, so the
        // got-printer line never appears.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
