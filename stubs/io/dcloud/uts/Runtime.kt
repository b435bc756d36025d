// Stand-in for the uni-app x runtime on Android (io.dcloud.uts), the host that loads this plug-in:
// only the members the plug-in calls.
package io.dcloud.uts

import android.app.Activity
import com.google.gson.GsonBuilder
import kotlin.text.split as splitAll

open class UTSObject

open class UTSJSONObject

annotation class JsonNotNull

/** A script array. */
class UTSArray<E> : ArrayList<E>() {
    val length: Number
        get() = size
}

/** A script function handed to the plug-in; the host implements it for each one. */
abstract class UTSCallback {
    /** The Kotlin function that the plug-in made for this script function, kept for reuse. */
    var fnJS: Any? = null

    abstract fun invoke(vararg args: Any?)
}

object JSON {
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** JSON text of the value's fields, as a script's JSON.stringify gives it. */
    fun stringify(value: Any?): String = gson.toJson(value)
}

object console {
    fun log(vararg args: Any?) = println(args.joinToString(" "))
}

object UTSAndroid {
    /** The host's current Activity, set by the host. */
    var activity: Activity? = null

    fun getUniActivity(): Activity? = activity
}

/** Every part, as a script's split gives it. */
fun String.split(separator: String): UTSArray<String> = UTSArray<String>().also { it.addAll(splitAll(separator)) }

operator fun Number.compareTo(other: Number): Int = toDouble().compareTo(other.toDouble())
