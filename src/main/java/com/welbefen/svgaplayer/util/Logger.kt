package com.welbefen.svgaplayer.util

/**
 * Where the loader's parts write their log lines; [level] is the lowest android.util.Log priority
 * that is written.
 */
interface Logger {

    fun level(): Int

    fun log(tag: String, priority: Int, msg: String, t: Throwable?)
}
