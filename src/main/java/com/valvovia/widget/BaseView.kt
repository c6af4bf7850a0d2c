/*
 * Gives subclasses a shared measuring rule. Each dimension takes the spec's size when its mode
 * equals a fixed constant, and otherwise the subclass default. The width is then raised to at
 * least the height.
 */
package com.valvovia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class BaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The mode is compared with a literal constant; any other mode falls back to getDefaultWidth,
     * and measureHeight does the same with getDefaultHeight.
     */
    private fun measureWidth(measureSpec: Int): Int = MeasureSpec.getSize(measureSpec).let { size ->
        MeasureSpec.getMode(measureSpec).let { mode ->
            if (mode == 1073741824) size else getDefaultWidth()
        }
    }

    private fun measureHeight(measureSpec: Int): Int = MeasureSpec.getSize(measureSpec).let { size ->
        MeasureSpec.getMode(measureSpec).let { mode ->
            if (mode == 1073741824) size else getDefaultHeight()
        }
    }

    protected abstract fun getDefaultWidth(): Int

    protected abstract fun getDefaultHeight(): Int

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)

        val width = measureWidth(widthSpec)
        // E.g. width 100 and height 150 measure as 150 by 150, while 200 by 150 stays unchanged.
        val height = measureHeight(heightSpec)

        //宽度不小于高度
        setMeasuredDimension(height.coerceAtLeast(width), height)
    }
}
