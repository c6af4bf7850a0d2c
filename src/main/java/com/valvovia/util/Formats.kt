package com.valvovia.util

import java.util.Locale

/** 999 stays 999; 1200 becomes 1.2K, 3400000 becomes 3.4M. */
fun Number.formatCompactCount(): String {
    val n = toLong()
    return when {
        n >= 1_000_000_000L -> compact(n / 1_000_000_000.0, "B")
        n >= 1_000_000L -> compact(n / 1_000_000.0, "M")
        n >= 1_000L -> compact(n / 1_000.0, "K")
        else -> n.toString()
    }
}

@JvmName("formatCompactCountOf")
fun formatCompactCount(number: Number): String = number.formatCompactCount()

private fun compact(value: Double, unit: String): String =
    String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10).removeSuffix(".0") + unit

/** The number itself up to [maxValue], else "[maxValue]+". */
fun Number.formatCapped(maxValue: Number): String =
    if (toLong() > maxValue.toLong()) "$maxValue+" else toString()

/** As [formatCapped], followed by [postString] when one is given. */
fun formatCapped(number: Number, maxValue: Number, postString: String = ""): String =
    number.formatCapped(maxValue) + if (postString.isEmpty()) "" else " $postString"

/** Two digits at least, as a month is written: 1 becomes "01". */
fun Int.formatMonth(): String = padTwoDigits()

fun Number.padTwoDigits(): String = String.format(Locale.US, "%02d", toLong())
