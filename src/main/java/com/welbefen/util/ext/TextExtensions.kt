package com.welbefen.util.ext

import android.graphics.Paint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object PaintExtensions {

    /** The height one line of text takes with this paint. */
    fun textHeight(paint: Paint): Float = paint.fontMetrics.let { it.descent - it.ascent + it.leading }
}

object StringExtensions {

    /** The text split into its characters, a surrogate pair kept as one. */
    fun toStringArray(text: String): Array<String> {
        val out = ArrayList<String>(text.length)
        var i = 0
        while (i < text.length) {
            val end = text.offsetByCodePoints(i, 1)
            out.add(text.substring(i, end))
            i = end
        }
        return out.toTypedArray()
    }
}

/** Emits once after [initialDelay] ms, then every [period] ms. */
fun tickerFlow(period: Long, initialDelay: Long = 0L): Flow<Unit> = flow {
    delay(initialDelay)
    while (true) {
        emit(Unit)
        delay(period)
    }
}

/** [expiredTime] seconds left as hours, minutes and seconds, each two digits. */
fun splitCountdown(expiredTime: Long): List<String> {
    val left = maxOf(0L, expiredTime)
    return listOf(left / 3600, left / 60 % 60, left % 60).map { String.format("%02d", it) }
}
