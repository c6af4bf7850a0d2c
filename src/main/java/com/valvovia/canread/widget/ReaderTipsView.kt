/*
 * Draws a filled speech-bubble label with one line of centered text, whose right edge slants out
 * to a point. The constructor reads colors and a size from the BubbleView styleable. onMeasure
 * sizes the view to the text plus fixed padding unless the parent gives an exact size.
 * onSizeChanged rebuilds the bubble outline and its paint shader from the new width, and onDraw
 * fills that outline and then draws the text over it. Changing the text requests a new layout,
 * while setColors only swaps paints and redraws.
 */
package com.valvovia.canread.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valvovia.fanread.R

class ReaderTipsView : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Kotlin runs the property initializers after the super call and before this body, so
     * textPaint already exists here and the attribute values replace the defaults already set on
     * textColor and borderWidth.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(
            attrs, com.valvovia.canread.R.styleable.BubbleView
        )
        textColor = array.getResourceId(3, R.color.kg)
        val stroke = array.getResourceId(0, R.color.jr)
        val bgColor = array.getResourceId(1, R.color.jv)
        borderWidth = array.getDimension(2, 1f)
        array.recycle()

        textPaint.style = Paint.Style.FILL
        textPaint.color = ContextCompat.getColor(context, textColor)
        // Ten units scaled by the system-wide scaledDensity, so the size follows the system font
        // scale rather than this view's own context configuration.
        textPaint.textSize = scaledDensity * 10
        textPaint.textAlign = Paint.Align.CENTER
        val fontMetrics = textPaint.fontMetrics
        textHeight = fontMetrics.bottom - fontMetrics.top
        strokeColor = ContextCompat.getColor(context, stroke)
        this.bgColor = ContextCompat.getColor(context, bgColor)
    }

    var text = "42 Bonus!"
        set(value) {
            field = value
            // Before attachment no layout has run, so the next measure pass picks up the new text
            // anyway; once attached, the width may change, so both layout and redraw are
            // requested.
            if (isAttachedToWindow) {
                requestLayout()
                invalidate()
            }
        }
    private var bgColor = 0xFF9583FF.toInt()
    private var textHeight = 0f
    private var textColor = ContextCompat.getColor(context, R.color.kg)
    private var width = 0f
    private val density = Resources.getSystem().displayMetrics.density
    private val scaledDensity = Resources.getSystem().displayMetrics.scaledDensity
    /**
     * Both paddings are totals for the two sides together: measureWidth adds horizontalPadding
     * once to the text width, and measureHeight adds verticalPadding once to the text size.
     */
    private var verticalPadding = 11f * density
    private var horizontalPadding = 18f * density
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bubblePath = Path()
    private var borderWidth = 1f
    private var strokeColor = 0
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Unless the parent fixes the height, it is verticalPadding plus the text size, not the full
     * font-metrics height; with density 2 and scaledDensity 2 that is 22 + 20 = 42 px, truncated
     * to Int.
     */
    fun measureHeight(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return if (specMode != MeasureSpec.EXACTLY) {
            (verticalPadding + textPaint.textSize).toInt()
        } else {
            specSize
        }
    }

    /**
     * AT_MOST is treated like UNSPECIFIED, so the wanted width can exceed the parent's limit; text
     * measuring 100 px at density 2 gives 36 + 100 = 136 px.
     */
    fun measureWidth(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return if (specMode != MeasureSpec.EXACTLY) {
            (horizontalPadding + textPaint.measureText(text)).toInt()
        } else {
            specSize
        }
    }

    /**
     * Builds the shader from the width recorded by the last onSizeChanged; start and end colors
     * are equal, so the gradient paints one solid color.
     */
    fun setColors(textId: Int, bgId: Int) {
        textPaint.color = ContextCompat.getColor(context, textId)
        bgColor = ContextCompat.getColor(context, bgId)
        bgPaint.shader = LinearGradient(
            0f, 0f, width, 0f, bgColor, bgColor, Shader.TileMode.CLAMP
        )
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(bubblePath, bgPaint)
        val metrics = textPaint.fontMetrics
        // 使文字垂直居中的基线
        val offset = (-(metrics.bottom - metrics.top) / 2 - metrics.top)
        val baseline = measuredHeight / 2 + offset
        // With the default 18 dp padding this equals measuredWidth / 2 - 9 dp + 7.5 dp =
        // measuredWidth / 2 - 1.5 dp, the horizontal center of the body to the left of the 3 dp
        // tip.
        val x = (measuredWidth - horizontalPadding) / 2.0f + 7.5f * density
        canvas.drawText(text, x, baseline, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure records a default size that the next call replaces; setMeasuredDimension
        // must run before onMeasure returns.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            measureWidth(widthMeasureSpec),
            measureHeight(heightMeasureSpec)
        )
    }

    /**
     * The outline is rebuilt only here, so it follows size changes. The body spans x 0 to w - 3 dp
     * with 6 dp quadratic corners, and its right side slants out to the apex at (w, h / 2). For h
     * = 42 px at density 2, the slanted part runs from y 14 to y 28 with its point at y 21.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val l = 0f
        val t = 0f
        width = w.toFloat()
        val height = h.toFloat()
        val radius = 6 * density
        val tipsSizeWidth = 3 * density
        val tipsSizeHeight = 1f * density
        bubblePath.reset()
        // 上半圆弧
        bubblePath.moveTo(
            l + radius, t
        ) // 切换到左上角圆弧的起点。moveTo()主要是用于确定绘制的起点。每次开始绘制圆角矩形的时候，第一件事情就是切换到圆角矩形的起点
        bubblePath.lineTo(width - tipsSizeWidth - radius, t)
        bubblePath.quadTo(width - tipsSizeWidth, t, width - tipsSizeWidth, t + radius)
        bubblePath.lineTo(width - tipsSizeWidth, t + radius + tipsSizeHeight)
        bubblePath.lineTo(width, height / 2)
        bubblePath.lineTo(width - tipsSizeWidth, height - radius - tipsSizeHeight)
        bubblePath.lineTo(width - tipsSizeWidth, height - radius)
        bubblePath.quadTo(width - tipsSizeWidth, height - t, width - tipsSizeWidth - radius, height)
        bubblePath.lineTo(l + radius, height)
        bubblePath.quadTo(l, height, l, height - radius)
        bubblePath.lineTo(l, t + radius)
        bubblePath.quadTo(l, t, l + radius, t)
//        封闭当前子路径
        bubblePath.close()
        // Rebuilt with the new width so the shader covers the whole bubble; setColors builds the
        // same shader when the colors change.
        bgPaint.shader =
            LinearGradient(0f, 0f, width, 0f, bgColor, bgColor, Shader.TileMode.CLAMP)
    }
}
