/*
 * Shrinks classic ViewPager pages by their distance from the current page, pivoting on the bottom
 * edge, and shifts them sideways by a margin.
 */
package com.valvovia.canread.util

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.min

class ScaleMarginPageTransformer(
    val mMinScale: Float,
    val mMarginPx: Int
) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val width = page.width
        val height = page.height
        //缩放比例
        val scaleFacotr =
            1 - if (position >= -1F && position <= 1F) min(
                (1 - mMinScale) * abs(position),
                1F
            ) else min(1 - mMinScale, 1F)
        page.scaleX = scaleFacotr
        page.scaleY = scaleFacotr

        page.pivotY = height / 1F
        //左或右
        page.pivotX = width * (1 - position) * 1F
        // Left pages move twice as far. For example, margin 10 at position -0.5 gives -10.
        if (position < 0) {
            page.translationX = 2 * mMarginPx * position
        } else {
            page.translationX = mMarginPx * position
        }

    }

}
