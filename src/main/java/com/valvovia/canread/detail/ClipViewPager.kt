/*
 * A pager that sizes its height to the child at the current index rather than to the tallest
 * child, adding its vertical padding.
 */
package com.valvovia.canread.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ClipViewPager: AppViewPager {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    // Height taken from the given page view, limited by the measure spec
    fun measureHeight(heightMeasureSpec: Int, view: View?): Int {
        var result = 0
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // EXACTLY uses the spec size. Otherwise the page's measured height is used, capped by the
        // spec size under AT_MOST. With no view the result is 0.
        if (mode == MeasureSpec.EXACTLY) {
            result = height
        } else {
            if (view != null) {
                result = view.measuredHeight
            }
            if (mode == MeasureSpec.AT_MOST) {
                result = result.coerceAtMost(height)
            }
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The child is measured with the pager's own specs after the base pass. Example: a page
        // measuring 400px under AT_MOST 600 with 8px top and bottom padding gives a height of 416.
        val view = getChildAt(currentItem)
        view?.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measureHeight(heightMeasureSpec, view) + paddingBottom + paddingTop)
    }
}
