/*
 * Draws a ProgressBar as a ring: a full circle in the background colour, with a round-capped arc
 * in the foreground colour over it. The arc sweeps clockwise from the top in proportion to
 * progress over max. Stroke width and both colours can come from XML attributes, with the field
 * values as defaults. The arc rectangle is computed from the view size in onSizeChanged, or lazily
 * on the first draw.
 */
package com.valvovia.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import com.blankj.utilcode.util.SizeUtils
import com.valvovia.canread.widget.R

class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ProgressBar(context, attrs, defStyleAttr) {

    private var strokeWidth = SizeUtils.dp2px(2f)
    private var backgroundColor = Color.parseColor("#4DFFFFFF")
    private var foregroundColor = Color.WHITE

    /**
     * A single paint is reused for both arcs, changing only its colour between them.
     */
    private lateinit var _paint: Paint
    private var bounds: RectF? = null

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Read only when the view is inflated with attributes; each lookup falls back to a
            // default when its attribute is absent.
            val array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBarWithProgress)
            strokeWidth = array.getDimensionPixelOffset(
                R.styleable.CircleProgressBarWithProgress_bar_width,
                strokeWidth
            )
            backgroundColor = array.getColor(
                R.styleable.CircleProgressBarWithProgress_bar_background_color,
                Color.parseColor("#4DFFFFFF")
            )
            foregroundColor = array.getColor(
                R.styleable.CircleProgressBarWithProgress_bar_foreground_color,
                Color.WHITE
            )

            array.recycle()
        }

        // Created after the attributes are read so it picks up a styled stroke width; the
        // qualified reference reads the view's field rather than the paint's own strokeWidth.
        _paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            strokeWidth = this@CircleProgressView.strokeWidth.toFloat()
            style = Paint.Style.STROKE
            color = backgroundColor
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun updateBounds(w: Int, h: Int) {
        // Insets by half the stroke so the stroke is not clipped at the view edges; e.g. a 6px
        // stroke in a 100x100 view gives the rectangle 3,3 to 97,97.
        val margin = strokeWidth / 2f
        bounds = RectF(
            margin,
            margin,
            w - margin,
            h - margin
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Covers a first draw that happens before onSizeChanged has produced bounds.
        if (bounds == null) {
            updateBounds(width, height)
        }
        // Reset on each draw because the paint still holds the foreground colour from the previous
        // one.
        _paint.color = backgroundColor
        bounds?.let { bounds ->
            canvas.drawArc(
                bounds,
                0f,
                360f,
                false,
                _paint
            )

            _paint.color = foregroundColor
            // E.g. progress 25 with max 100 gives 90 degrees, a quarter ring starting at -90,
            // which is the top.
            val extent = progress.toFloat() / max * 360
            _paint.style = Paint.Style.STROKE
            canvas.drawArc(
                bounds,
                -90f,
                extent,
                false,
                _paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes and unchanged sizes keep the existing bounds.
        if (w <= 0 || h <= 0 || (w == oldw && h == oldh)) {
            return
        }
        updateBounds(w, h)
    }
}
