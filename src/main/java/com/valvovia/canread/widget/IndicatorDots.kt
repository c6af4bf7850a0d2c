/*
 * Draws a horizontally centred row of filled circles, with the one at selectedPosition drawn in
 * selectColor. count starts at 0, so nothing appears until configure sets the count, size, gap and
 * colours. Setting selectedPosition redraws the row. A position outside 0 until count highlights
 * no dot.
 */
package com.valvovia.canread.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class IndicatorDots @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    private var count = 0
    private var dotSize = 0f
    private var dotStep = 0f
    private var defColor = 0
    private var selectColor = 0
    var selectedPosition = 0
        set(value) {
            field = value
            invalidate()
        }

    fun configure(count: Int,
                  size: Float = 13f,
                  padding: Float = 24f,
                  defColor: Int = 0xffe2e2e2.toInt(),
                  selectColor: Int = 0xffff5500.toInt()) {
        this.count = count
        this.dotSize = size
        // dotStep is the distance between the left edges of adjacent dots.
        this.dotStep = size + padding
        this.defColor = defColor
        this.selectColor = selectColor

        invalidate()
    }

    /**
     * Recomputed from scratch on every draw.
     */
    private var dotX = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The row is treated as count * dotStep wide minus the one trailing gap. For example, width
        // 200 with 3 dots of size 13 and step 37 gives a first left edge of 56.5.
        dotX = (width - (count * dotStep - (dotStep - dotSize))) * 0.5f

        for (i in 0 until count) {
            // The first dot uses the centred start; each later dot sits one step to the right.
            dotX += if (i == 0) 0f else dotStep
            paint.color = if (i == selectedPosition) selectColor else defColor
            // Each circle is centred half a dot size past its left edge, at the view's vertical
            // middle.
            canvas.drawCircle(
                dotX + dotSize / 2f, height / 2f, dotSize / 2, paint
            )
        }
    }
}
