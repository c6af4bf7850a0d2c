/*
 * Draws a short white text label on a badge filled with a horizontal gradient, whose right edge
 * narrows to a point. Unless the parent requires an exact size, measurement sizes the view from
 * the text plus fixed padding. onSizeChanged then rebuilds the badge path and gradient for the new
 * bounds, and onDraw fills that path before drawing the text on top. Setting text triggers a new
 * layout and redraw only once the view is attached.
 */
package com.valvovia.canread.main.mall

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class GiftTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private val density = Resources.getSystem().displayMetrics.density
    private val scaledDensity = Resources.getSystem().displayMetrics.scaledDensity
    /**
     * Each padding is a total for both sides and is added once to the content size; at density 2
     * the horizontal padding adds 36 px to the width.
     */
    private var verticalPadding = 11 * density
    private var horizontalPadding = 18 * density

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPath = Path()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        textSize = 10 * scaledDensity
        textAlign = Paint.Align.CENTER
    }

    /**
     * While the view is detached, the setter only stores the value, and the next measure pass
     * picks it up.
     */
    var text: String = "42 Bonus!"
        set(value) {
            field = value
            if (isAttachedToWindow) {
                requestLayout()
                invalidate()
            }
        }

    private var fontHeight = 0f

    init {
        textPaint.fontMetrics.let {
            fontHeight = -it.top + it.bottom
        }
    }


    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(backgroundPath, backgroundPaint)

        // Offset from the vertical center to the baseline that centers the text
        val baseline = ((textPaint.fontMetrics.top - textPaint.fontMetrics.bottom) / 2 - textPaint.fontMetrics.top)
        // With fontMetrics top -10 and bottom 3, the offset is -6.5 + 10 = 3.5, so the baseline
        // sits 3.5 px below the vertical center.
        val y = (measuredHeight / 2 + baseline)
        // Centers the text in the width minus padding, then shifts it right by 7.5 dp; with width
        // 100 at density 2 that gives 32 + 15 = 47.
        val x = (measuredWidth - horizontalPadding) / 2 + 7.5f * density
        canvas.drawText(text, x, y, textPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces the dimensions that super.onMeasure just set.
        setMeasuredDimension(
            measureWidth(widthMeasureSpec),
            measureHeight(heightMeasureSpec)
        )
    }

    fun measureWidth(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        // Every mode other than EXACTLY uses the text width plus padding, truncated to Int.
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            else -> (horizontalPadding + textPaint.measureText(text)).toInt()
        }
    }

    fun measureHeight(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        // The content height uses textSize rather than the full font metrics.
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            else -> (verticalPadding + textPaint.textSize).toInt()
        }
    }

    // Builds a rounded badge shape with a small arrow pointing right
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        val maxX = width.toFloat()
        val maxY = height.toFloat()
        val radius = 6 * density
        val triangleWidth = 3 * density

        // The body ends here, and the last 3 dp hold the arrow.
        val triPoint = (maxX - triangleWidth)

        backgroundPath.reset()
        backgroundPath.moveTo(radius, 0f)
        backgroundPath.lineTo(triPoint - radius, 0f)
        backgroundPath.quadTo(triPoint, 0f, triPoint, 0 + radius)
        // Each edge runs straight for 1 dp past the corner before slanting to the tip at
        // mid-height.
        backgroundPath.lineTo(triPoint, 0 + radius + 1 * density)
        backgroundPath.lineTo(maxX, maxY / 2)
        backgroundPath.lineTo(triPoint, maxY - radius - 1 * density)
        backgroundPath.lineTo(triPoint, maxY - radius)
        backgroundPath.quadTo(triPoint, maxY, triPoint - radius, maxY)
        backgroundPath.lineTo(radius, maxY)
        backgroundPath.quadTo(0f, maxY, 0f, maxY - radius)
        backgroundPath.lineTo(0f, radius)
        backgroundPath.quadTo(0f, 0f, radius, 0f)

        backgroundPath.close()
        // The gradient spans the full current width, so it is rebuilt on every size change.
        backgroundPaint.shader = LinearGradient(
            0f, 0f, maxX, 0f,
            0xFFB0A8FF.toInt(), 0xFF9583FF.toInt(), Shader.TileMode.CLAMP
        )
    }

}
