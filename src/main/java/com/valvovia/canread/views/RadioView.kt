/*
 * Two-option switch drawn as a pill, with a rectangle that covers one half. Attributes set the
 * colours, labels and text size. onLayout places the labels at the quarter points and puts the
 * rectangle on the half that matches checked. A click starts a ValueAnimator that slides the
 * rectangle across; checked flips and clickCall gets the new value only when the slide ends.
 */
package com.valvovia.canread.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.valvovia.canread.R
import com.welbefen.util.ext.DimensionUtils

class RadioView : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // readAttributes must run before initPaints, which copies the values it read into the
        // paints.
        readAttributes(attrs)
        initPaints()
        setOnClickListener {
            toggle()
        }
    }

    var checked: Boolean = false
        set(value) {
            field = value
            postInvalidate()
        }

    var clickCall: ((Boolean) -> Unit)? = null

    var uncheckedTextColor = Color.WHITE
    var checkedTextColor = 0x90FFFFFF.toInt()
    var fillColor = 0
    var borderColor = 0
    /**
     * textSize reaches textPaint only in initPaints, so setting it after construction does not
     * change the drawn text.
     */
    var textSize = DimensionUtils.spToPx(14).toInt()

    var leftText = ""
    var rightText = ""

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var leftTextX = 0f
    private var rightTextX = 0f
    private var textBaseline = 0f

    fun drawRadio(canvas: Canvas?) {
        canvas ?: return
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = fillColor
        // A corner radius of half the height turns the ends into semicircles. The border is
        // stroked over the same rect after the fill.
        canvas.drawRoundRect(rect, height / 2f, height / 2f, bgPaint)

        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeWidth = DimensionUtils.dpToPxF(1f)
        bgPaint.color = borderColor
        canvas.drawRoundRect(rect, height / 2f, height / 2f, bgPaint)

        // The label on the half away from the rectangle takes checkedTextColor. For example, when
        // unchecked the rect sits on the left, so the right label gets it.
        textPaint.color = if (checked) checkedTextColor else uncheckedTextColor
        canvas.drawText(leftText, leftTextX, textBaseline, textPaint)
        textPaint.color = if (!checked) checkedTextColor else uncheckedTextColor
        canvas.drawText(rightText, rightTextX, textBaseline, textPaint)

    }

    private var rect = RectF()


    private val valueAnimator: ValueAnimator by lazy(LazyThreadSafetyMode.NONE) {
        // The end value width / 2 is read once, when the first toggle creates the animator. When
        // unchecked the rect moves right; with width 200 and value 50 it spans 50..150. When
        // checked it moves left, giving 100-50 to 200-50 for the same value.
        ValueAnimator.ofFloat(0f, (width / 2f)).apply {
            duration = 300
            addUpdateListener {
                val value = it.animatedValue
                if (value !is Float) return@addUpdateListener
                if (!checked) {
                    rect.left = value
                    rect.right = value + width / 2f
                } else {
                    rect.left = width / 2f - value
                    rect.right = width - value
                }
                postInvalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    checked = !checked
                    clickCall?.invoke(checked)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}

            })
        }
    }

    fun readAttributes(attrs: AttributeSet?) {
        // The indices are positions in R.styleable.RadioView: 0 fill, 1 border, 2 unchecked text,
        // 3 checked text, 4 and 5 labels, 6 text size. An attribute that is missing keeps the
        // field's default.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.RadioView)
        uncheckedTextColor = attributes.getColor(2, uncheckedTextColor)
        checkedTextColor = attributes.getColor(3, checkedTextColor)
        borderColor = attributes.getColor(1, borderColor)
        fillColor = attributes.getColor(0, fillColor)

        leftText = attributes.getString(4) ?: ""
        rightText = attributes.getString(5) ?: ""
        textSize = attributes.getDimensionPixelSize(6, textSize)
        attributes.recycle()
    }

    fun initPaints() {
        bgPaint.color = fillColor

        textPaint.color = uncheckedTextColor
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = textSize.toFloat()
    }


    fun toggle() {
        // ValueAnimator.cancel also delivers onAnimationEnd. A tap during a slide therefore flips
        // checked and calls clickCall at once, then slides in the new direction, which flips
        // checked again when it ends.
        if (valueAnimator.isRunning) {
            valueAnimator.cancel()
        }
        valueAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRadio(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val w = right - left
        val h = bottom - top
        val fontMetrics = textPaint.fontMetrics
        // Centres the glyph box vertically, and h / 2 is integer division. With h 40, top -15 and
        // bottom 4, the baseline is 20 + 9.5 - 4 = 25.5.
        val baseline = h / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        textBaseline = baseline
        leftTextX = w / 4f
        rightTextX = w - leftTextX

        // Puts the rect back on the resting half for checked, discarding any mid-slide position.
        rect.left = if (checked) w / 2f else 0f
        rect.top = 0f
        rect.right = if (checked) w / 1f else w / 2f
        rect.bottom = height.toFloat()
        Log.e("onlayout", "w=$w  h=$h  rect =$rect")
    }


}
