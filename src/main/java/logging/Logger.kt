/*
 * Holds the app's log facade as a single object. Single-argument calls pick their tag through
 * tag(), which reads the configuration stored by init. The error, warn, warning, info, debug and
 * log aliases only forward to e, w, i and d, so they print the same as those. f writes at Log.wtf
 * priority.
 */
package logging

import android.content.Context
import android.util.Log
import logcore.LogConfig

/**
 * The app's log facade. Every message goes to logcat; [init] hands it the file logger's
 * configuration, which [getImpl] returns (null until then).
 */
object Logger {
    private const val DEFAULT_TAG = "Logger"
    private var impl: LogConfig? = null

    @JvmStatic
    fun init(context: Context, config: LogConfig, extra: Any?) {
        impl = config
    }

    @JvmStatic
    fun getImpl(): LogConfig? = impl

    /**
     * Read on every call, so messages logged after init take the configured logTag; before init
     * they use DEFAULT_TAG.
     */
    private fun tag(): String = impl?.logTag ?: DEFAULT_TAG

    /**
     * Kotlin's toString on a null String? yields "null", so a null message prints that word
     * instead of throwing.
     */
    @JvmStatic fun e(msg: String?) { Log.e(tag(), msg.toString()) }
    @JvmStatic fun e(tag: String, msg: String?) { Log.e(tag, msg.toString()) }
    @JvmStatic fun w(msg: String?) { Log.w(tag(), msg.toString()) }
    @JvmStatic fun w(tag: String, msg: String?) { Log.w(tag, msg.toString()) }
    @JvmStatic fun i(msg: String?) { Log.i(tag(), msg.toString()) }
    @JvmStatic fun i(tag: String, msg: String?) { Log.i(tag, msg.toString()) }
    @JvmStatic fun d(msg: String?) { Log.d(tag(), msg.toString()) }
    @JvmStatic fun d(tag: String, msg: String?) { Log.d(tag, msg.toString()) }
    @JvmStatic fun f(msg: String?) { Log.wtf(tag(), msg.toString()) }
    @JvmStatic fun error(msg: String?) = e(msg)
    @JvmStatic fun error(tag: String, msg: String?) = e(tag, msg)
    /**
     * String.format fills in args, and Log.e receives the throwable, which appends its stack trace
     * to the message.
     */
    @JvmStatic fun error(t: Throwable, format: String, vararg args: Any?) { Log.e(tag(), String.format(format, *args), t) }
    @JvmStatic fun warn(msg: String?) = w(msg)
    @JvmStatic fun warn(tag: String, msg: String?) = w(tag, msg)
    @JvmStatic fun warning(msg: String?) = w(msg)
    @JvmStatic fun info(msg: String?) = i(msg)
    @JvmStatic fun info(tag: String, msg: String?) = i(tag, msg)
    @JvmStatic fun debug(msg: String?) = d(msg)
    @JvmStatic fun debug(tag: String, msg: String?) = d(tag, msg)
    @JvmStatic fun log(msg: String?) = d(msg)
    @JvmStatic fun log(tag: String, msg: String?) = d(tag, msg)
}

/**
 * Goes through the single-argument d, so it carries the default or configured tag.
 */
fun logd(msg: String) = Logger.d(msg)
