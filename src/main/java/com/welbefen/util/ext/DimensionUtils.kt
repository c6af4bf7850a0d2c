/*
 * Converts dp and sp to pixels. The Int results are rounded by SizeUtils, while the Float results
 * come unrounded from TypedValue using the system display metrics. All other functions here are
 * aliases of these.
 */
package com.welbefen.util.ext

import android.content.res.Resources
import android.util.TypedValue
import com.blankj.utilcode.util.SizeUtils

/** dp and sp to pixels for the current display, through blankj's SizeUtils. */
object DimensionUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())

    @JvmStatic
    fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dpToPxF(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun spToPx(sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)
}

/**
 * Int.dp rounds to whole pixels, but Float.dp and Int.toDp do not: at density 1.5, 3.dp is 5 (4.5
 * rounded) while 3.toDp() is 4.5f.
 */
val Int.dp: Int get() = DimensionUtils.dpToPx(this)

val Float.dp: Float get() = DimensionUtils.dpToPxF(this)

val Int.sp: Float get() = DimensionUtils.spToPx(this)

fun dp(value: Int): Int = DimensionUtils.dpToPx(value)

fun dpToPx(value: Int): Int = DimensionUtils.dpToPx(value)

fun dpToPxFloat(value: Float): Float = DimensionUtils.dpToPxF(value)

/** This many dp, in pixels. */
fun Int.toDp(): Float = DimensionUtils.dpToPxF(toFloat())

/** This many sp (a text size), in pixels. */
fun Int.toPx(): Float = DimensionUtils.spToPx(this)
