/*
 * Checks the plug-in's ...ByJs entry points by what reaches the printer and the script functions.
 * Each test starts with a fresh host activity and an empty PrinterSdk.printed, and records
 * script-function calls as text. It idles the main looper before asserting, since getPrinter posts
 * the printer there. Printed labels compare as text: the page style, then one indented line per
 * element with only the properties set.
 */
package uts.sdk.modules.cmsSunmi

import android.app.Activity
import android.os.Looper
import com.sunmi.printerx.PrinterSdk
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A 3x2 PNG, as base64. */
const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAC0lEQVR42mNgwAQAABQAAe5aaQkAAAAASUVORK5CYII="

@RunWith(RobolectricTestRunner::class)
class IndexTest {
    /** What the script functions received: their name, then the arguments. */
    private val calls = mutableListOf<String>()

    /**
     * Each invocation adds the name, a space and the arguments joined by ", ", so a call with no
     * arguments leaves a trailing space.
     */
    private fun script(name: String) = object : UTSCallback() {
        override fun invoke(vararg args: Any?) {
            calls.add("$name ${args.joinToString()}")
        }
    }

    /**
     * A 400x240 label; count is a Number so a test can pass a Double such as 2.0.
     */
    private fun label(count: Number, vararg items: LabelPrinterItemOption) = LabelPrinterParamOptionJSONObject().apply {
        rect = LabelPrinterItemOption(setWidth = 400, setHeight = 240)
        this.items = UTSArray<LabelPrinterItemOption>().apply { addAll(items) }
        this.count = count
    }

    /**
     * Valid base64 whose bytes are no image, so decoding it gives no bitmap rather than an error.
     */
    private val noImage = Base64.getEncoder().encodeToString("no image".toByteArray())

    @Before
    fun setUp() {
        UTSAndroid.activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // printed is static and outlives each test, so without this, copies from earlier tests
        // would show up in the asserts.
        PrinterSdk.printed.clear()
    }

    private fun runMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun initPrinterHandsOverThePrinterOnlyOnceTheMainLooperRunsAndReusesTheCachedFunction() {
        val callback = script("printer")
        initPrinterByJs(callback)
        // Still empty: getPrinter only posts the hand-over to the main looper.
        assertEquals(listOf<String>(), calls)
        runMainLooper()
        assertEquals(listOf("printer Printer(built-in label printer)"), calls)

        // A second init must keep the function object stored in fnJS and still reach the script
        // again.
        val cached = callback.fnJS
        initPrinterByJs(callback)
        runMainLooper()
        assertSame(cached, callback.fnJS)
        assertEquals(2, calls.size)
    }

    @Test
    fun testLabelPrintsOneBlankCopyOfTheSize() {
        testLabelPrinterByJs(400, 240)
        runMainLooper()
        assertEquals(listOf("label width=400 height=240"), PrinterSdk.printed)
    }

    @Test
    fun base64StringToImageDecodesADataUrlOrBareBase64() {
        for (input in listOf("data:image/png;base64,$PNG", PNG)) {
            val bitmap = base64StringToImageByJs(input)!!
            assertEquals("3x2", "${bitmap.width}x${bitmap.height}")
        }
    }

    @Test
    fun base64StringToImageGivesNullForNullOrNoImageAndThrowsOnTextThatIsNotBase64() {
        assertNull(base64StringToImageByJs(null))
        assertNull(base64StringToImageByJs(noImage))
        assertThrows(IllegalArgumentException::class.java) { base64StringToImageByJs("not base64!") }
    }

    @Test
    fun labelPrinterPrintsEachItemTypeCountTimesAndReportsSuccess() {
        labelPrinterByJs(label(2,
            LabelPrinterItemOption(type = "text", text = "Hi", setPosX = 10, setTextSize = 24, setAlign = "CENTER", enableBold = true),
            LabelPrinterItemOption(type = "barcode", text = "12345", setPosY = 50, setSymbology = "CODE128", setReadable = "HIDE"),
            LabelPrinterItemOption(type = "qr", text = "q", setDot = 4, setRotate = "ROTATE_90", setErrorLevel = "H"),
            LabelPrinterItemOption(type = "image", base64Image = PNG, setWidth = 30, setAlgorithm = "DITHERING"),
            LabelPrinterItemOption(type = "area", setEndX = 399, setEndY = 239, setThick = 2, setStyle = "BOX"),
        ), script("success"), script("fail"), null)
        runMainLooper()

        // Properties follow the order the setters were called in, so barcode shows readable before
        // symbology whatever order the options give. The image line shows the decoded 3x2 size
        // beside width=30.
        val copy = """label width=400 height=240
            |  text "Hi" posX=10 textSize=24 align=CENTER bold=true
            |  barcode "12345" posY=50 readable=HIDE symbology=CODE128
            |  qr "q" dot=4 rotate=ROTATE_90 errorLevel=H
            |  image 3x2 width=30 algorithm=DITHERING
            |  area endX=399 endY=239 thick=2 style=BOX""".trimMargin()
        // Count 2 prints the same copy twice, yet success is reported only once, with code 0.
        assertEquals(listOf(copy, copy), PrinterSdk.printed)
        assertEquals(listOf("success {\"code\":0,\"msg\":\"打印成功\"}"), calls)
    }

    @Test
    fun labelPrinterLeavesUnknownEnumNamesUnsetAndSkipsAnImageThatIsNoImage() {
        labelPrinterByJs(label(1,
            LabelPrinterItemOption(type = "text", text = "Hi", setRotate = "ROTATE_45"),
            LabelPrinterItemOption(type = "image", base64Image = noImage),
            LabelPrinterItemOption(type = "area", setStyle = "BOX"),
        ), script("success"), script("fail"), null)
        runMainLooper()

        // ROTATE_45 names no Rotate constant, so the text line has no rotate. The image that is no
        // image adds no line, and success is still reported.
        assertEquals(listOf("label width=400 height=240\n  text \"Hi\"\n  area style=BOX"), PrinterSdk.printed)
        assertEquals(listOf("success {\"code\":0,\"msg\":\"打印成功\"}"), calls)
    }

    @Test
    fun labelPrinterReportsACountThatIsNotAnIntThroughFailAndPrintsNothing() {
        // A Double count is expected to end in a ClassCastException message under code 1 through
        // fail, with nothing printed.
        labelPrinterByJs(label(2.0), script("success"), script("fail"), null)
        runMainLooper()

        assertEquals(listOf<String>(), PrinterSdk.printed)
        assertEquals(1, calls.size)
        assertTrue(calls[0], calls[0].startsWith("fail {\"code\":1,\"msg\":\"java.lang.ClassCastException"))
    }

    @Test
    fun labelPrinterWithNullCallbacksMakesNoError() {
        // Neither the success path nor the failing count may throw with null callbacks; only the
        // count-1 label prints.
        labelPrinterByJs(label(1), null, null, null)
        labelPrinterByJs(label(2.0), null, null, null)
        runMainLooper()
        assertEquals(listOf("label width=400 height=240"), PrinterSdk.printed)
    }
}
