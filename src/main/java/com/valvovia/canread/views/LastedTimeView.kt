/*
 * Counts a number of seconds down on the main thread and draws it as four rounded boxes with
 * two-digit days, hours, minutes and seconds and separators between them. startCountdown sets the
 * total, and tick redraws and decrements it once a second through a Handler. onMeasure sizes the
 * boxes from the current text, so every display update also requests layout. A pause (from detach,
 * a lifecycle event or a zero value) stores the wall-clock time in pausedAt, and resume then
 * subtracts the whole seconds that passed, so time spent off screen still counts.
 */
package com.valvovia.canread.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valvovia.fanread.R
import com.welbefen.util.ext.dp

/**
 * 倒计时view
 */
private const val TAG = "UpdateTimeView"

class LastedTimeView @JvmOverloads constructor(
    context: Context,
    paramsArr: AttributeSet? = null,
    def: Int = 0
): View(context, paramsArr, def), LifecycleEventObserver {

    /**
     * Returns the wall-clock millisecond time of the last pause, or 0 when no pause is pending; it
     * does not return the remaining seconds.
     */
    fun getCurrentTime(): Long {
        return pausedAt
    }

    fun setCurrentTime(time: Long) {
        this.pausedAt = time
    }

    /**
     * True while ticks are scheduled. pause returns early when it is false, so onTimeChanged fires
     * once per run.
     */
    private var running = false
    private var onTimeChanged: ((nowTimeMill: Long, remainTimeSecond: Long) -> Unit) ?=null

    private var onFinish: (()->Unit) ?=null

    /**
     * 初始化背景画笔
     */
    private lateinit var mPaint: Paint

    /**
     * 初始化数字画笔
     */
    private lateinit var textPaint: Paint
    /**
     * 初始化符号画笔
     */
    private lateinit var colonPaint: Paint

    /**
     * Bounds of the day, hour, minute and second boxes, computed in onMeasure and read in onDraw.
     */
    private lateinit var rectD : RectF
    private lateinit var rectH : RectF
    private lateinit var rectM : RectF
    private lateinit var rectS : RectF

    private var paddingLeftPx = 0f
    private var paddingTopPx = 0f

    /**
     * 文字高度
     */
    private var textHeight = 0
    /**
     * 符号宽度
     */
    private var colonWidth = 0

    /**
     * 持续时间
     */
    private var remainingSeconds = 0L

    private var textSize =40f

    private var textColor = 0xFFE74D00.toInt()

    var colonColor = -1
        get() = field
        set(value) {
            field = value
            colonPaint.color = value
            requestLayout()
            invalidate()
        }

    private var timeBgColor = -1

    private var pausedAt: Long = 0L

    private val cornerRadius = 3.dp.toFloat()
    private val horizontalPadding = 6.dp
    private var verticalPadding = 8.dp

    private var dayText = "00"
    private var hourText = "00"
    private var minuteText = "00"
    private var secondText = "00"

    private var gap = 8.dp

    private val handler = Handler(Looper.getMainLooper())
    private val tickRunnable = Runnable { tick() }

    fun setTimeBgColor(color: Int) {
        this.timeBgColor = color
        mPaint.color = timeBgColor
        requestLayout()
        invalidate()
    }


    fun setCallbacks(
        onTimeChanged:((Long, Long)-> Unit) ?= null,
        onFinish: (()-> Unit) ?= null
    ){
        this.onTimeChanged = onTimeChanged
        this.onFinish = onFinish
    }

    fun updateDisplay(time: Long) {
        // A zero value stops the ticking and keeps the previous texts on screen.
        if (time == 0L){
            pause()
            return
        }
        // Example: 93784 gives 1 day (86400 s) and leaves 7384 s, which is 2 hours. 93784 % 3600 =
        // 184, which gives 3 minutes and 4 seconds. The result is shown as 01 02 03 04.
        val days = time / (60 * 60 * 24)
        val hours = time % (60 * 60 * 24) / (60 * 60)
        val minutes = time % (60 * 60) / 60
        val seconds = time % 60
        dayText = String.format("%02d", days)
        hourText = String.format("%02d", hours)
        minuteText = String.format("%02d", minutes)
        secondText = String.format("%02d", seconds)
        Log.d(TAG, "calTime: $dayText:$hourText:$minuteText:$secondText")
        requestLayout()
        invalidate()
    }

    private fun tick() {
        // This is a post-decrement, so the value shown is the one before subtraction. Starting at
        // 2, the first tick shows 2 and leaves 1; the next shows 1, reaches 0 and takes the finish
        // branch.
        updateDisplay(remainingSeconds--)

        if (remainingSeconds == 0L) {
            onFinish?.invoke()
            handler.removeCallbacks(tickRunnable)
            return
        }
        handler.postDelayed(tickRunnable, 1000L)
    }

    @SuppressLint("ResourceAsColor")
    private fun readAttributes(attrs: AttributeSet?) {
        // Indices follow the UpdateTimeView styleable order: 0 gap, 1 vertical padding, 2 box
        // colour, 3 text colour, 4 text size. Each falls back to the field's current default.
        val typed = context.obtainStyledAttributes(attrs, com.valvovia.canread.R.styleable.UpdateTimeView)
        textColor = typed.getColor(3, textColor)
        timeBgColor = typed.getColor(2, timeBgColor)
        verticalPadding = typed.getDimension(1, verticalPadding.toFloat()).toInt()
        gap = typed.getDimension(0, gap.toFloat()).toInt()
        textSize = typed.getDimension(4, textSize)
        typed.recycle()
    }

    @SuppressLint("ResourceAsColor")
    private fun initPaints() {
        mPaint = Paint().apply {
            color = timeBgColor
            isAntiAlias = true
        }

        textPaint = Paint().apply {
            color = textColor
            textSize = this@LastedTimeView.textSize
            textAlign = Paint.Align.LEFT
            isAntiAlias = true
            typeface = Typeface.DEFAULT_BOLD
        }

        colonPaint = Paint().apply {
            color = colonColor
            textSize = this@LastedTimeView.textSize
            textAlign = Paint.Align.LEFT
            isAntiAlias = true
            typeface = Typeface.DEFAULT_BOLD
        }

        val rect = Rect()
        // The bounds of the glyph for 1 give the digit height. The bounds of ':' give the width
        // used to place every separator.
        textPaint.getTextBounds("1", 0,1,rect)
        textHeight = rect.height()

        val rect2 = Rect()
        textPaint.getTextBounds(":", 0,1,rect2)
        colonWidth = rect2.width()

        rectD = RectF()
        rectH = RectF()
        rectM = RectF()
        rectS = RectF()
    }

    fun resume() {
        // Deducts the whole seconds spent paused. For example, 100 s left and a pause 30.5 s ago
        // leaves 70. Crossing from a positive value to zero or below clamps to 0, shows all zeros
        // and calls onFinish without restarting.
        if (pausedAt != 0L) {
            val before = remainingSeconds
            remainingSeconds -= (System.currentTimeMillis() - pausedAt) / 1000
            Log.d(TAG, "startDelay: mTime:$remainingSeconds")
            pausedAt = 0
            if (before > 0 && remainingSeconds <= 0) {
                remainingSeconds = 0
                dayText = "00"
                hourText = "00"
                minuteText = "00"
                secondText = "00"
                requestLayout()
                invalidate()
                onFinish?.invoke()
                return
            }
        }
        if (remainingSeconds <= 0) {
            return
        }
        // resume can be reached from both onAttachedToWindow and onStateChanged, so clearing the
        // queue first keeps a single tick chain.
        handler.removeCallbacks(tickRunnable) // 移除可能存在的runnable
        running = true
        handler.post(tickRunnable)
    }

    /**
     * This block comes after every property initializer, and Kotlin runs them in declaration
     * order. So attribute values read here replace the defaults rather than being overwritten by
     * them, and the paints exist before any setter uses them.
     */
    init {
        readAttributes(paramsArr)
        initPaints()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pause()
    }

    override fun onDraw(canvas: Canvas) {
        // Each text baseline sits verticalPadding/2 above its box bottom and starts
        // horizontalPadding/2 inside the left edge. Since a box is textHeight + verticalPadding
        // tall, this centres the digits. Each separator starts at the box's right edge plus gap/2,
        // minus colonWidth, plus 2 px. All boxes share one bottom, so every text uses the same
        // baseline.
        super.onDraw(canvas)
        // 绘制天和小时背景
        canvas.drawRoundRect(rectD, cornerRadius, cornerRadius, mPaint)
        canvas.drawRoundRect(rectH, cornerRadius, cornerRadius, mPaint)
        // 绘制分钟背景
        canvas.drawRoundRect(rectM, cornerRadius, cornerRadius, mPaint)
        // 绘制秒背景
        canvas.drawRoundRect(rectS, cornerRadius, cornerRadius, mPaint)

        // 绘制时间文本
        canvas.drawText(
            dayText,
            paddingLeftPx + horizontalPadding / 2,
            rectD.bottom - verticalPadding / 2,
            textPaint
        )
        // 绘制时间符号
        canvas.drawText(
            context.getString(R.string.fb),
            (rectD.right + gap / 2) - colonWidth + 2f,
            rectD.bottom - verticalPadding / 2,
            textPaint
        )
        // 绘制小时文本
        canvas.drawText(
            hourText,
            rectH.left + horizontalPadding / 2,
            rectH.bottom - verticalPadding / 2,
            textPaint
        )
        // 绘制小时符号
        canvas.drawText(
            ":",
            (rectH.right + gap / 2) - colonWidth + 2f,
            rectH.bottom - verticalPadding / 2,
            colonPaint
        )
        // 绘制分文本
        canvas.drawText(
            minuteText,
            rectM.left + horizontalPadding / 2,
            rectM.bottom - verticalPadding / 2,
            textPaint
        )
        // 绘制分钟符号
        canvas.drawText(
            ":",
            (rectM.right + gap / 2) - colonWidth + 2f,
            rectH.bottom - verticalPadding / 2,
            colonPaint
        )
        // 绘制秒文本
        canvas.drawText(
            secondText,
            rectS.left + horizontalPadding / 2,
            rectS.bottom - verticalPadding / 2,
            textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored; the size is whatever the four boxes need. paddingTopPx
        // includes the top margin, which moves the boxes down inside the view, and the measured
        // height adds that margin once more.
        paddingLeftPx = paddingLeft.toFloat()
        paddingTopPx = paddingTop.toFloat() + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

        rectD.apply {
            left = paddingLeftPx
            // Each box is its text width plus horizontalPadding wide. With the default gap of
            // 8.dp, the hour box starts 2 × gap after the day box, and the later boxes are one gap
            // apart.
            right = paddingLeftPx + textPaint.measureText(dayText) + horizontalPadding
            top = paddingTopPx
            bottom = paddingTopPx + textHeight + verticalPadding
        }

        rectH.apply {
            left = rectD.right + gap * 2
            right = rectD.right + gap * 2 + textPaint.measureText(hourText) + horizontalPadding
            top = paddingTopPx
            bottom = paddingTopPx + textHeight + verticalPadding
        }

        rectM.apply {
            left = rectH.right + gap
            right = rectH.right + gap + textPaint.measureText(minuteText) + horizontalPadding
            top = paddingTopPx
            bottom = paddingTopPx + textHeight + verticalPadding
        }

        rectS.apply {
            left = rectM.right + gap
            right = rectM.right + gap + textPaint.measureText(secondText) + horizontalPadding
            top = paddingTopPx
            bottom = paddingTopPx + textHeight + verticalPadding
        }

        setMeasuredDimension(rectS.right.toInt(), rectS.bottom.toInt() + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Only ON_RESUME has RESUMED as its target state, so every other event pauses. addObserver
        // replays events up to the owner's current state, so registering with an already resumed
        // owner starts the countdown.
        if (event.targetState == Lifecycle.State.RESUMED) {
            resume()
        } else {
            pause()
        }
    }

    fun setLifecycleRegistry(registry: Lifecycle?) {
        registry?.addObserver(this)
    }

    fun startCountdown(time: Long) {
        // Clearing pausedAt stops resume from deducting time for an earlier pause. The first value
        // is drawn at once instead of on the first tick.
        remainingSeconds = time
        pausedAt = 0L
        updateDisplay(remainingSeconds)
        resume()
    }

    // 公共方法
    fun pause() {
        if (!running) return
        pausedAt = System.currentTimeMillis()
        handler.removeCallbacks(tickRunnable)
        onTimeChanged?.invoke(pausedAt, remainingSeconds)
        running = false
    }
}
