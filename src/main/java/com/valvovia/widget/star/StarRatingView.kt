/*
 * Draws a row of star drawables and lets the user set a whole-number rating by tapping. XML
 * attributes fix the count, size, gap and the on and off drawables. totalWidth is derived from
 * them once and centres the row for tap hit-testing, while onDraw centres it with the same
 * formula. A tap is mapped to a star index, stored through setRating and reported to the listener.
 * onDraw then shows the first currentRating stars with the on drawable and the rest with the off
 * one.
 */
package com.valvovia.widget.star

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.content.res.AppCompatResources
import com.valvovia.canread.widget.R

class StarRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        const val STAR_DEFAULT_COUNT = 5
    }

    /**
     * 星星颗数
     */
    private var starCount: Int = STAR_DEFAULT_COUNT

    /**
     * 当前评分
     */
    private var currentRating: Int = 0

    /**
     * 选中星的资源
     */
    private var starOnResId: Int = -1

    /**
     * 未选中的星的资源
     */
    private var starOffResId: Int = -1

    /**
     * 星颗大小
     */
    private var starSize: Float = 0f

    /**
     * 星颗间距
     */
    private var starSpace: Float = 0f

    /**
     * 星星总长度
     */
    private var totalWidth: Float = 0f

    /**
     * 点击监听
     */
    private var onChangeListener: ((Int) -> Unit)? = null

    /**
     * 手势检测
     */
    private val gestureDetector: GestureDetector

    init {
        // 拿到自定义配置属性
        context.obtainStyledAttributes(attrs, R.styleable.StarRatingView).apply {
            try {
                starCount = getInt(R.styleable.StarRatingView_starCount, STAR_DEFAULT_COUNT)
                currentRating = getInt(R.styleable.StarRatingView_currentRating, 0)
                starOnResId = getResourceId(R.styleable.StarRatingView_starOnDrawable, -1)
                starOffResId = getResourceId(R.styleable.StarRatingView_starOffDrawable, -1)
                starSize = getDimension(R.styleable.StarRatingView_starSize, 20f)
                starSpace = getDimension(R.styleable.StarRatingView_starSpace, 20f)

                // The view's own image is set only when both star drawables are given.
                if (starOnResId != -1 && starOffResId != -1) {
                    setImageResource(starOffResId)
                }
                // This is the row length without a trailing gap: with 5 stars, size 20 and gap 20
                // it is 40 × 5 − 20 = 180 pixels.
                totalWidth = (starSize + starSpace) * starCount - starSpace
            } finally {
                recycle()
            }
        }

        gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true on down lets the detector keep the gesture, so onSingleTapUp can
                // fire.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // The row is centred, so taps are tested between the left margin and its
                    // mirror on the right; with measuredWidth 300 and totalWidth 180, leading is
                    // 60 and maxWidth is 240.
                    val leading = (measuredWidth - totalWidth) / 2
                    val maxWidth: Float = measuredWidth - leading

                    if (leading < e.x && e.x < maxWidth ) {
                        // Each star owns its own width plus the gap after it. For example, x 105
                        // gives (105 − 60) / 40 = 1, so the rating is 2, and x 235 gives 175 / 40
                        // = 4, so the rating is 5.
                        val index: Int = ((e.x - leading) / (starSize + starSpace)).toInt()
                        setRating(index + 1)
                        onChangeListener?.invoke(currentRating)
                    }
                    return true
                }
            }
        )
    }

    override fun onDraw(canvas: Canvas) {
        // This uses the same centring as the tap handler but starts from width, so drawing and
        // hit-testing agree only while width equals measuredWidth.
        val lineStartSpace: Double = (width - (starSize + starSpace) * starCount + starSpace) * 0.5
        var startSpace: Double = lineStartSpace
        for (i in 0 until starCount) {
            val resId: Int = if (i < currentRating) {
                starOnResId
            } else {
                starOffResId
            }
            // Each star sits at the top of the view with height starSize, and its bounds are
            // truncated to whole pixels.
            val src: Rect = Rect(
                startSpace.toInt(),
                0,
                (starSize + startSpace).toInt(),
                starSize.toInt()
            )
            // A drawable is resolved for every star on every draw; an unset resource (-1) leaves a
            // blank slot of the same width.
            val drawable: Drawable? = if (resId != -1) AppCompatResources.getDrawable(context, resId) else null
            drawable?.apply {
                bounds = src
                draw(canvas)
            }

            startSpace += (starSize + starSpace)
        }
    }

    /**
     * 设置宽高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The wanted width is the row length, limited by the parent's spec. Under an at-most limit
        // of 100 for a 180-pixel row, the view gets 100, leading becomes −40 and stars are drawn
        // past both edges.
        val measuredWidth: Int = View.resolveSize(((starSize + starSpace) * starCount - starSpace).toInt(), widthMeasureSpec)
        val measuredHeight: Int = View.resolveSize(starSize.toInt(), heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events go to the detector first and fall back to the image view's own handling only when
        // the detector does not consume them.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    fun setOnChangeListener(listener: (Int) -> Unit) {
        onChangeListener = listener
    }

    /**
     * 设置评分
     */
    fun setRating(rating: Int) {
        // Ratings above starCount are capped, while zero or negative values pass through and show
        // every star off.
        currentRating = rating.coerceAtMost(starCount)
        invalidate()
    }
}
