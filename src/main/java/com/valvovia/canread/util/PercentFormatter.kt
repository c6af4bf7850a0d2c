/*
 * Divides by 100 to two decimals: 1234f gives "12.34".
 */
package com.valvovia.canread.util

fun Float.formatPercent(): String {
    return String.format("%.2f", this * 0.01)
}
