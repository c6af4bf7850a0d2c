/*
 * Applies a scale, a horizontal shift and a title fade to each ViewPager2 page according to its
 * offset from the centred position. The centred page (position 0) stays at full size and is
 * unshifted.
 */
package com.valvovia.canread.main.mall.mall_tag

import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.valvovia.fanread.R
import kotlin.math.abs

/**
 *
@description: 选项卡 切换动画
 */
class MarginScalePageTransformer(val mMinScale: Float, val mMarginPx: Int) : ViewPager2.PageTransformer {


    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height

        // The shrink grows linearly with distance; for example, with mMinScale 0.8 a page at
        // position ±1 scales to 0.8, and the shrink is capped at 1.
        val scaleSlop = Math.min(abs(position) * (1 - mMinScale), 1f)

        val mTvTitle: View? = page.findViewById(R.id.tv_page_title)
        Log.d("transformPage", "transformPage: scaleSlop:--->$scaleSlop")
        mTvTitle?.alpha = (1 - abs(position)).coerceIn(0f, 1f)
        page.scaleX = 1 - scaleSlop
        page.scaleY = 1 - scaleSlop
        page.pivotY = pageHeight.toFloat() / 2
        // The pivot moves with position: at 0 it is the centre, at 1 the left edge and at -1 the
        // right edge (pageWidth).
        page.pivotX = pageWidth * (0.5f * (1 - position))
        // Pages to the left shift by twice the margin per unit of position, and pages to the right
        // by one margin.
        if (position < 0) {
            page.translationX = 2 * mMarginPx * position
        } else {
            page.translationX = mMarginPx * position
        }
    }
}
