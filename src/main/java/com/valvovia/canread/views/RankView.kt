/*
 * Small rank badge: a filled shape with rounded top corners and a V notch in its bottom edge, with
 * bold white text on top. setTextAndColor sets the text, fill colour and padding. onMeasure sizes
 * the view from the text metrics plus padding. onSizeChanged rebuilds the outline path for the new
 * size, and onDraw fills that path and draws the text.
 */
package com.valvovia.canread.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.welbefen.util.ext.DimensionUtils

class RankView : View {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        textPaint.color = Color.WHITE
        textPaint.textSize = DimensionUtils.dpToPx(11).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    private var paddingTB = DimensionUtils.dpToPx(6)
    private var paddingLR = DimensionUtils.dpToPx(11)
    private val strokeWidth = DimensionUtils.dpToPx(1).toFloat()
    private val radius = DimensionUtils.dpToPx(2).toFloat()

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var text: String = "1"
    private var textHeight = 0f
    private var textWidth = 0f

    /**
     * A null colour leaves the previous fill unchanged. Text of two characters gets 6dp horizontal
     * and 7dp vertical padding; any other text gets 11dp and 6dp. A detached view skips invalidate
     * and requestLayout.
     */
    fun setTextAndColor(text: String, color: Int?) {
        if (color != null) {
            fillPaint.color = color
            fillPaint.style = Paint.Style.FILL
        }
        this.text = text
        if (text.length == 2) {
            paddingLR = DimensionUtils.dpToPx(6)
            paddingTB = DimensionUtils.dpToPx(7)
        } else {
            paddingLR = DimensionUtils.dpToPx(11)
            paddingTB = DimensionUtils.dpToPx(6)
        }

        if (isAttachedToWindow) {
            invalidate()
            requestLayout()
        }
    }

    fun measureHeight(heightMS: Int): Int {
        val mode = MeasureSpec.getMode(heightMS)
        val size = MeasureSpec.getSize(heightMS)

        // textHeight comes from the most recent measureWidth call. paddingTB is the total vertical
        // padding and is added only once.
        var desired = (textHeight + paddingTB).toInt()
        // Only EXACTLY uses the spec size. AT_MOST and UNSPECIFIED both return the desired size,
        // even when it exceeds an AT_MOST bound.
        return if (mode == MeasureSpec.EXACTLY) {
            desired = size
            desired
        } else {
            desired
        }
    }

    fun measureWidth(widthMS: Int): Int {
        val mode = MeasureSpec.getMode(widthMS)
        val size = MeasureSpec.getSize(widthMS)

        val fontMetrics = textPaint.fontMetrics
        textHeight = fontMetrics.bottom - fontMetrics.top
        textWidth = textPaint.measureText(text)

        // For example, a text width of 20px and a paddingLR of 18px give a desired width of 38.
        var desired = (paddingLR + textPaint.measureText(text)).toInt()
        return if (mode == MeasureSpec.EXACTLY) {
            desired = size
            desired
        } else {
            desired
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
        val fontMetrics = textPaint.fontMetrics
        // Centred vertically on the measured height, then raised by 3dp.
        val baseline: Float = (measuredHeight / 2) + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom) - DimensionUtils.dpToPx(3)
        // The text starts half the horizontal padding in from the left, so it sits centred in the
        // desired width whatever the measured width is. paddingLR / 2 is integer division.
        val textX = (paddingLR / 2) + textWidth / 2
        canvas.drawText(text, textX, baseline, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Kotlin evaluates arguments left to right, so measureWidth refreshes textHeight before
        // measureHeight reads it.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val width = w.toFloat()
        val height = h.toFloat()

        // Rebuild the badge outline for the new size
        path.reset()
        // The path is built only here, so onDraw has no shape to fill until the first size change.
        // The top corners use radius as the offset for the quadratic curves.
        path.moveTo(radius, 0f)
        path.lineTo(width - radius, 0f)
        path.quadTo(width, 0f, width, radius)
        path.lineTo(width, height - strokeWidth)
        path.quadTo(
            width - DimensionUtils.dpToPx(1),
            height - DimensionUtils.dpToPx(1),
            width - strokeWidth,
            height - strokeWidth
        )
        // The bottom edge rises from each lower corner to a point at the horizontal centre, 5dp
        // above the bottom, which forms the notch.
        path.lineTo(width / 2, height - DimensionUtils.dpToPx(5))
        path.lineTo(strokeWidth, height - strokeWidth)
        path.quadTo(
            DimensionUtils.dpToPx(1).toFloat(),
            height - DimensionUtils.dpToPx(1),
            0f,
            height - strokeWidth
        )
        path.lineTo(0f, radius)
        path.quadTo(0f, 0f, radius, 0f)

        path.close()
    }


}
