/*
 * Scales each ViewPager2 page by its distance from the current page. Pages shrink to minScale one
 * page away and to minScale squared two or more pages away. pivotX is moved so that each page
 * shrinks toward the centre page. Every page is also shifted sideways in proportion to its
 * position.
 */
package com.valvovia.canread.detail

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.welbefen.util.ext.DimensionUtils

import kotlin.math.floor

class ScaleMarginPageTransformer(
    @JvmField val minScale: Float,
    @JvmField val marginPx: Int
) : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val width = view.width
        // Both pivots start centred, but every branch below replaces pivotX, so only pivotY stays
        // centred.
        view.pivotY = view.height / 2f
        view.pivotX = width / 2f
        when {
            position < -2 -> { // [-Infinity,-2)
                // This page is way off-screen to the left.
                val scaleFactor = minScale * minScale
                view.pivotX = width * (0.5f * (1 - position))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            position < -1 -> { // [-2,-1)
                // Fractional part of the position blends between minScale and minScale squared.
                val fraction = position.toDouble() - floor(position.toDouble())
                var scaleFactor: Float
                if (fraction == 0.0) {
                    scaleFactor = minScale * minScale
                } else {
                    val part = fraction.toFloat()
                    scaleFactor = part * minScale + (1 - part) * minScale * minScale
                }
                view.pivotX = width * (0.5f * (1 - position))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            position <= 1 ->
                if (position < 0) { // [-1,0)
                    // With minScale 0.8 and position -0.5, the scale is 0.8 + 0.5 * 0.2 = 0.9.
                    val scaleFactor = minScale + (1 + position) * (1 - minScale)  //scale:minScale->1
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    // pivotX slides from the centre at 0 to the right edge at -1, so the left
                    // neighbour shrinks toward the current page.
                    view.pivotX = width * (0.5f + (-position) * 0.5f)
                } else { // [0,1]
                    val scaleFactor = minScale + (1 - position) * (1 - minScale)
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    // pivotX slides from the centre at 0 to the left edge at 1, mirroring the left
                    // side.
                    view.pivotX = width * ((1 - position) * 0.5f)
                }
            position <= 2 -> { // (1,2]
                // Fractional part of the position blends between minScale squared and minScale.
                val fraction = position.toDouble() - floor(position.toDouble())
                var scaleFactor: Float
                if (fraction == 0.0) {
                    scaleFactor = minScale * minScale
                } else {
                    val part = fraction.toFloat()
                    scaleFactor = part * minScale * minScale + (1 - part) * minScale
                }
                view.pivotX = width * (0.5f * (1 - position))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> { // (2,+Infinity]
                // This page is way off-screen to the right.
                val scaleFactor = minScale * minScale
                view.pivotX = width * (0.5f * (1 - position))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
        }
        // The current page at 0 is not shifted, and a page at position 2 moves twice as far as one
        // at 1.
        view.translationX = DimensionUtils.toPx(marginPx) * position
    }
}
