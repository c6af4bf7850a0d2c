/*
 * A toggle switch drawn as a rounded track with a round thumb that slides between thumbOffset 0
 * (closed) and maxTranslation (open). toggle only flips isOpen and nudges the thumb one step off
 * its end. onDraw then advances the thumb one step per frame, blends the track from the closed
 * color toward openColor, and reports the new state once through OpenCloseCallback when the thumb
 * comes to rest. setOpen jumps straight to a state without animation or callback. onSizeChanged
 * must have run before the animation works, because it sets maxTranslation and step.
 */
package com.valvovia.widget

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.valvovia.canread.widget.R
import com.valvovia.util.ClickUtils

class SwitchButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr), View.OnClickListener {

    private var isOpen: Boolean = false
    private var isLoading: Boolean = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val openColor = -0x77d7e
    private val colorEvaluator = ArgbEvaluator()
    private val thumbColor = -0x1
    /**
     * System display density, used to turn the 11, 13 and 4 dp defaults below into pixels until
     * onSizeChanged recomputes the radii.
     */
    private val density: Float = Resources.getSystem().displayMetrics.density
    private val thumbRect = RectF()
    private val loadingPaint: Paint

    var thumbOffset: Float = 0.toFloat()
    var maxTranslation: Float = 0.toFloat()
    var step: Float = 0.toFloat()
    var loadingAngle: Float = 0.toFloat()
    /**
     * The state last delivered to the callback; onDraw compares it with isOpen so that each
     * completed change is reported once.
     */
    private var lastReportedOpen: Boolean = false
    private var openCloseCallback: OpenCloseCallback? = null
    var thumbRadius = 11 * density
    var trackRadius = 13 * density
    var strokeWidth = 4 * density
    val closeDayColor: Int
    val closeNightColor: Int
    var currentBgColor: Int

    init {
        // Load attributes
        val array = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton, defStyleAttr, 0)
        val clickToSwitch = array.getBoolean(R.styleable.SwitchButton_clickToSwitch, true)
        closeDayColor = array.getColor(R.styleable.SwitchButton_bgCloseDayColor, 0x33484848)
        closeNightColor = array.getColor(R.styleable.SwitchButton_bgCloseNightColor, -0xbebea4)
        array.recycle()
        // Starts in the night closed color until setDayNightStyle picks one.
        currentBgColor = closeNightColor
        if (clickToSwitch) {
            setOnClickListener(this)
        }
        loadingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = openColor
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@SwitchButton.strokeWidth
            style = Paint.Style.STROKE
        }
    }

    override fun getDefaultHeight(): Int {
        return (trackRadius * 2).toInt()
    }

    override fun getDefaultWidth(): Int {
        // Keeps a 46 by 26 proportion with the default height; for example, trackRadius 13 px
        // gives 46 px wide and 26 px high.
        return (46f * trackRadius/13f).toInt()
    }

    fun toggle(isOpen: Boolean? = null) {
        isLoading = false
        // A null argument never equals the current state, so toggle() always flips, while
        // toggle(true) on an open switch does nothing.
        if (isOpen == this.isOpen) {
            return
        }
        this.isOpen = !(this.isOpen)
        // Moving the thumb one step off an end puts it in onDraw's animation range. Mid-animation
        // only the direction changes, because onDraw reads isOpen each frame.
        if (thumbOffset == 0f) {
            thumbOffset += step
            invalidate()
        } else if (thumbOffset == maxTranslation) {
            thumbOffset -= step
            invalidate()
        }
    }

    override fun onClick(v: View) {
        // Toggles only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            toggle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // set color
        val fraction = thumbOffset / maxTranslation
        paint.color = colorEvaluator.evaluate(fraction, currentBgColor, openColor) as Int
        canvas.drawRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(),
                trackRadius, trackRadius, paint)

        // draw thumb
        paint.color = thumbColor
        // The thumb is inset on each side by the gap between the two radii, and thumbOffset shifts
        // it to the right.
        val offset = trackRadius - thumbRadius
        thumbRect.set(offset + thumbOffset, offset, offset + thumbOffset + thumbRadius * 2, measuredHeight - offset - 1)
        canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, paint)
        if (isLoading) {
            // While loading, a 135 degree arc spins inside the thumb, 15 degrees further each
            // frame, redrawing continuously.
            val padding = strokeWidth * 3 / 4
            canvas.drawArc(thumbRect.left + padding, thumbRect.top + padding, thumbRect.right - padding, thumbRect.bottom - padding,
                    loadingAngle, 135f, false, loadingPaint)
            loadingAngle += 15f
            invalidate()
        } else if (0 < thumbOffset && thumbOffset < maxTranslation) {
            if (isOpen) {
                thumbOffset += step
                if (thumbOffset > maxTranslation) {
                    thumbOffset = maxTranslation
                }
            } else {
                thumbOffset -= step
                if (thumbOffset < 0) {
                    thumbOffset = 0f
                }
            }
            invalidate()
        } else {
            // Reached only at rest; the redraw and the callback happen once per state change.
            if (lastReportedOpen != isOpen) {
                lastReportedOpen = isOpen
                invalidate()
                openCloseCallback?.onOpenChanged(isOpen)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // With maxTranslation at w - h, the thumb's inset at the right end matches its inset at
        // the left.
        trackRadius = h / 2f
        thumbRadius = 11 * trackRadius/13
        maxTranslation = (w - h).toFloat()
        step = w / 20f
        // Keeps an open switch drawn at its far end after a resize.
        if (lastReportedOpen) {
            thumbOffset = maxTranslation
        }
    }

    fun setDayNightStyle(isNight: Boolean) {
        currentBgColor = if (isNight) closeNightColor else closeDayColor
        invalidate()
    }

    fun setOpen(isOpen: Boolean) {
        isLoading = false
        // Updating lastReportedOpen as well stops onDraw from firing the callback for this
        // programmatic change.
        if (lastReportedOpen != isOpen || this.isOpen != isOpen) {
            lastReportedOpen = isOpen
            this.isOpen = isOpen
            thumbOffset = (if (isOpen) maxTranslation else 0f)
            if (isAttachedToWindow) {
                invalidate()
            }
        }
    }

    fun setOpenCloseCallback(callback: OpenCloseCallback) {
        openCloseCallback = callback
    }

    interface OpenCloseCallback {
        fun onOpenChanged(isOpen: Boolean)
    }

}
