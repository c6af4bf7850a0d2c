/*
 * Scales and fades ViewPager2 pages by their offset from the current page, and shifts them
 * sideways by a margin so that the neighbouring pages show at the edges. For example, minScale 0.8
 * at position 0.5 gives scale 0.9.
 */
package com.valvovia.canread.util

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ScaleFadePageTransformer(
    val mMinScale: Float,
    val mMarginPx: Int
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val width = page.width
        val height = page.height
        //缩放比例
        val scaleFacotr =
            1 - if (position >= -1F && position <= 1F) min(
                (1 - mMinScale) * abs(position),
                1F
            ) else min(1 - mMinScale, 1F)
        // Only pages to the right fade. For example, position 0.25 gives alpha 0.75, and alpha
        // never drops below 0.6.
        page.alpha = max(1 - position, 0.6F)
        page.scaleX = scaleFacotr
        page.scaleY = scaleFacotr
        //居中
        page.pivotY = height / 2F
        //左或右
        page.pivotX = width * (1 - position) * 1F
        // For a page one or more slots to the left, the doubled margin is divided by the scale.
        // For example, margin 10, position -1 and scale 0.8 give -35.
        if (position <= -1) {
            page.translationX = 2 * mMarginPx * position / scaleFacotr - mMarginPx
        } else {
            page.translationX = mMarginPx * position

        }
    }

}
