/*
 * Stacks ViewPager2 pages so that a page sliding left passes over the next page, which is held in
 * place beneath it.
 */
package com.valvovia.readbook.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PageElevationTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        //重叠层调整
        page.elevation = abs(position) - 10 * position
        // Position 1 gets elevation -9 and position -1 gets 11.
        when {
            //上一页 不移动
            position <= 0 -> page.translationX = 0f
            //调整平移 实现重叠样式
            abs(position) <= 1 -> page.translationX = -page.width * position
        }
    }
}
