/*
 * Draws a horizontal stepped slider: a thin track, evenly spaced tick marks and a round thumb that
 * snaps to one of indicatorCount positions. onSizeChanged derives the segment width, the track and
 * tick rectangles and the thumb position from selectedIndex. dispatchTouchEvent maps MOVE and UP
 * touches to the nearest position and updates thumbX and selectedIndex. onDraw then paints
 * everything left of thumbX in the foreground color and the rest in the background color.
 * onTouchEvent must claim ACTION_DOWN so that the later MOVE and UP events of the gesture reach
 * this view.
 */
package com.valvovia.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.valvovia.canread.widget.R
import listener.OnSeekChangeListener

class IndicatorSeekView : View {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 可拖动圆点的真实坐标
    private var thumbX = 0f


    /**
     * Pixel distance between neighbouring positions, set in onSizeChanged as measuredWidth /
     * indicatorCount with integer division; for example, 600 px and 6 positions give 100.
     */
    private var segmentWidth = 0

    /**
     * 背景色
     */
    private var progressBgColor: Int = -0x272728
    private var progressFgColor: Int = -0xab00
    private val thumbInnerColor: Int = -0x1

    // 定义绘制间断小线段的Rect
    private val trackRect = RectF()
    private val tickRect = RectF()

    private val trackHeight = SizeUtils.dp2px(2f)
    private val tickHeight = SizeUtils.dp2px(6f)
    private val tickRadius = SizeUtils.dp2px(1f).toFloat()
    private val thumbRadius = SizeUtils.dp2px(10f).toFloat()
    private val thumbInnerRadius = SizeUtils.dp2px(5f).toFloat()

    //选择的锚点，如这里为6，可以分成6份
    private var indicatorCount = 6
    /**
     * Index of the snapped position, kept so that onSizeChanged can recompute thumbX after a
     * resize.
     */
    private var selectedIndex = 0

    /**
     * With EXACTLY or AT_MOST the view takes the whole offered size; only an UNSPECIFIED spec
     * falls back to 200 dp.
     */
    fun measureHeight(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val height = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> height
            else -> SizeUtils.dp2px(200f)
        }
    }

    /**
     * Same rule as measureHeight, applied to the width.
     */
    fun measureWidth(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val width = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> width
            else -> SizeUtils.dp2px(200f)
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Load attributes
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.IndicatorSeekBar
        )
        // Each attribute falls back to the field's initial value when the layout does not set it.
        indicatorCount = array.getInteger(R.styleable.IndicatorSeekBar_indicatorCount, indicatorCount)
        progressBgColor = array.getColor(R.styleable.IndicatorSeekBar_backgroundColor, progressBgColor)
        progressFgColor = array.getColor(R.styleable.IndicatorSeekBar_foregroundColor, progressFgColor)
        array.recycle()
        isClickable = true
    }

    // 不保存监听器，始终返回 null
    var listener: OnSeekChangeListener?
        get() = null
        set(value) {}

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_MOVE
                || event?.action == MotionEvent.ACTION_UP) {
            // Position i is centred at the first tick's centre plus i segment widths and owns a
            // half-open band one segment wide around that centre. For example, with centre 52 and
            // segment 100, x in [102, 202) selects index 1. A touch left of the first band snaps
            // to 0, and one right of the last band snaps to indicatorCount - 1.
            val left = tickRect.centerX()
            for (i in 0 until indicatorCount) {
                val indexLeft = left + segmentWidth * i
                val minLeft = indexLeft - segmentWidth / 2
                val maxleft = indexLeft + segmentWidth / 2
                if (minLeft <= event.x && event.x < maxleft) {
                    thumbX = indexLeft
                    invalidate()
                    selectedIndex = i
                    break
                } else if (event.x < minLeft && i == 0) {
                    thumbX = indexLeft
                    invalidate()
                    selectedIndex = i
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            break
                        }
                    }
                } else if (event.x > maxleft && i == indicatorCount - 1) {
                    thumbX = indexLeft
                    invalidate()
                    selectedIndex = i
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            break
                        }
                    }
                }
            }
        }
        // The event is still passed on, so onTouchEvent and click handling run after the snap.
        return super.dispatchTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track is split at thumbX: foreground from the left end up to the thumb and
        // background after it. A thumb outside the track paints the whole track in one color.
        if (thumbX < trackRect.left) {
            paint.color = progressBgColor
            canvas.drawRect(trackRect, paint)
        } else if (trackRect.right < thumbX) {
            paint.color = progressFgColor
            canvas.drawRect(trackRect, paint)
        } else {
            paint.color = progressFgColor
            canvas.drawRect(
                trackRect.left,
                trackRect.top,
                thumbX,
                trackRect.bottom,
                paint
            )
            paint.color = progressBgColor
            canvas.drawRect(
                thumbX,
                trackRect.top, trackRect.right, trackRect.bottom, paint
            )
        }

        val left = tickRect.left
        // Ticks start at tickRect.left and repeat every segmentWidth; a tick turns foreground once
        // thumbX has reached its left edge.
        for (i in 0..indicatorCount) {
            val offLeft = left + segmentWidth * i
            paint.color = if (thumbX < offLeft) {
                progressBgColor
            } else {
                progressFgColor
            }
            canvas.drawRoundRect(
                tickRect.left + segmentWidth * i,
                tickRect.top,
                tickRect.right + segmentWidth * i,
                tickRect.bottom,
                tickRadius,
                tickRadius,
                paint
            )
        }

        // 绘制圆点
        paint.color = progressFgColor
        // An outer circle in the foreground color with a smaller inner circle on top, both centred
        // vertically on the view.
        canvas.drawCircle(thumbX, measuredHeight / 2f, thumbRadius, paint)

        paint.color = thumbInnerColor
        canvas.drawCircle(
            thumbX, measuredHeight / 2f, thumbInnerRadius,
            paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs first, then its result is replaced by the sizes from measureWidth
        // and measureHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The track is inset half a segment at both ends, so the first and last positions sit half
        // a segment from the edges. For example, 600 px wide with 6 positions gives a track from
        // 50 to 550, trackHeight tall and centred vertically.
        this.segmentWidth = this.measuredWidth / indicatorCount
        // 线段的rect
        trackRect.set(
            segmentWidth / 2f,
            h / 2f - trackHeight / 2,
            w - segmentWidth / 2f,
            h / 2f + trackHeight / 2
        )
        // 用于绘制断点线段的Rect
        tickRect[1f * trackRect.left, h / 2f - tickHeight / 2, trackRect.left + 1f * trackHeight] =
            h / 2f + tickHeight / 2
        // The indexed set above calls RectF.set: a tick is trackHeight wide, tickHeight tall, and
        // starts at the track's left end.
        thumbX = tickRect.centerX() + segmentWidth * selectedIndex
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Claiming ACTION_DOWN makes this view the target for the rest of the gesture, which
        // dispatchTouchEvent needs in order to see MOVE and UP.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Takes a color resource id, not a color value, and redraws.
     */
    fun setProgressBgColor(progressBgColorRes: Int) {
        this.progressBgColor =
            ContextCompat.getColor(context, progressBgColorRes)
        invalidate()
    }
}
