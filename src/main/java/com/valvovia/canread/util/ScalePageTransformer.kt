/*
 * Shrinks ViewPager pages as they move off center and shifts them by marginPx per page of offset.
 */
package com.valvovia.canread.util

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs
import kotlin.math.min

class ScalePageTransformer(
    val minScale: Float,
    val marginPx: Int,
) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val width = page.width
        val height = page.height

        // 计算缩放比例
        val scaleFactor = min((1 - minScale) * abs(position), 1.0f)
        val finalScale = 1 - scaleFactor

        //设置缩放比例
        page.scaleX = finalScale
        page.scaleY = finalScale

        // 调整 pivot 实现中间对齐
        page.pivotY = height / 2f
        // The pivot sits at the center for position 0, the left edge for 1 and the right edge for
        // -1.
        page.pivotX = width * ((1 - position) * 0.5f)

        // 添加页面间距
        page.translationX = position * marginPx
    }

}
