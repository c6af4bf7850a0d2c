/*
 * Draws an animated on/off switch as a FrameLayout holding a 52x28dp track view and a 24dp thumb
 * view, toggled by clicking the switch itself. Until the first toggle, onMeasure places the thumb
 * through gravity and margins taken from the open state. toggle then flips openState, plays the
 * track's frame animation and slides thumb.x with a ValueAnimator; its listener marks the switch
 * idle once the end value is reached, and further toggles are ignored until then. Setting open
 * instead swaps the track drawable and either moves the thumb at once or requests a new layout,
 * depending on whether a toggle has happened.
 */
package com.valvovia.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.valvovia.canread.widget.R

class AppSwitch : FrameLayout, View.OnClickListener {

    interface SwitchCallback

    //开关变更时的回调
    var callback: SwitchCallback? = null

    //开关状态的存储，切换动画时直接修改，不触发open的setter
    private var openState = false

    //是否是开启状态
    var open: Boolean
        get() = openState
        set(value) {
            // The thumb is placed by onMeasure until the first toggle, and directly here or by
            // the animator after that.
            openState = value
            // Picks the same track drawable that toggle uses for this target state, but does not
            // start it.
            if (value) {
                track.setBackgroundResource(R.drawable.switch_open_to_close)
            }
            else {
                track.setBackgroundResource(R.drawable.switch_close_to_open)
            }
            if (toggled) {
                // Same formula as updateListener at its end points; e.g. with no padding or offset
                // the thumb sits at 2dp when closed and 26dp when open.
                thumb.x = (paddingStart + horizontalOffset + thumbPadding + (if (value) thumbTravel else 0)).toFloat()
            } else {
                requestLayout()
            }
            invalidate()
        }

    //开关被开启或者关闭过，在onMeasure中不会影响布局位置
    private var toggled = false

    //track的宽高
    private val trackWidth = SizeUtils.dp2px(52f)
    private val trackHeight = SizeUtils.dp2px(28f)

    //track到父布局左右两侧的偏移量
    private var horizontalOffset = 0

    //存储测量布局时的总的宽高
    var totalWidth = 0
    var totalHeight = 0

    //thumb
    private val thumb = View(context)
    private val thumbSize = SizeUtils.dp2px(24f)
    //thumb、track和父布局的间距
    private val thumbPadding = SizeUtils.dp2px(2f)
    //thumb与父布局顶部的间距
    private val thumbTopOffset = SizeUtils.dp2px(2f)
    //thumb可以移动的距离
    private var thumbTravel = trackWidth - thumbPadding * 2 - thumbSize

    private val track = View(context)

    //是否静止状态（可以操作）
    private var idle = true
        set(value) {
            field = value
        }

    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        // Maps the animated fraction to x: 0 gives the closed position, and 1 adds the full
        // thumbTravel.
        thumb.x = paddingStart + horizontalOffset + thumbPadding + thumbTravel * (it.animatedValue as Float)
        //经过临界点，说明动画结束，此时可以进行下一次操作
        val value = it.animatedValue as Float
        // openState is flipped before the animator starts, so open already holds the target; the
        // first frame (0 when opening, 1 when closing) therefore fails this check, and only the
        // final frame sets idle.
        if ((value == 1.0f && open) || (value == 0.0f && !open)) {
            idle = true
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        //绘制轨道
        addView(track.also { it.layoutParams = LayoutParams(trackWidth, trackHeight, Gravity.CENTER_HORIZONTAL) })

        //绘制thumb
        addView(thumb.also { thumb ->
            thumb.setBackgroundResource(R.drawable.switch_circle)
            LayoutParams(thumbSize, thumbSize).apply {
                this.topMargin = thumbTopOffset
                thumb.layoutParams = this
            }
        })

        LayoutParams(-2, -2).apply {
            this.gravity = Gravity.CENTER_HORIZONTAL
            this.topMargin = trackHeight
        }

        setOnClickListener(this)
    }

    fun toggle() {
        if (!idle) {
            return
        }
        idle = false
        // From here on, onMeasure stops repositioning the thumb and thumb.x is its only placement,
        // so later layout passes cannot undo the animation.
        toggled = true

        val valueAnimator: ValueAnimator
        //open -> closed
        if (open) {
            track.setBackgroundResource(R.drawable.switch_open_to_close)
            valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        }
        //closed -> open
        else {
            track.setBackgroundResource(R.drawable.switch_close_to_open)
            valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        }

        //取反，记录切换后的状态
        openState = !openState

        (track.background as AnimationDrawable).apply {
            // The track drawables must be AnimationDrawables or the cast above throws; new frames
            // appear instantly while the outgoing frame fades over 200ms.
            setEnterFadeDuration(0)
            setExitFadeDuration(200)
            start()
        }

        //设置动画
        valueAnimator.addUpdateListener(updateListener)
        // A new animator is built for each toggle, while the shared updateListener keeps all
        // position math in one place.
        valueAnimator.start()
    }

    fun setSwitchCallback(c: SwitchCallback) {
    }

    /**
     * @param widthMeasureSpec 父布局测量自己的宽度、约束条件
     * @param heightMeasureSpec 父布局测量自己的高度、约束条件
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // After the first toggle the previous totals are reused unchanged, so later spec changes
        // no longer resize or recentre the switch.
        if (!toggled) {
            totalWidth = paddingStart + paddingEnd + trackWidth

            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)

            // Only a non-UNSPECIFIED, non-AT_MOST width centres the track; e.g. 200px with a 156px
            // track gives an offset of 22px and a width of 200. Other modes keep offset 0 and a
            // width of padding plus track.
            horizontalOffset = if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
                0
            } else {
                totalWidth = maxOf(totalWidth, widthSize)
                (widthSize - trackWidth) / 2
            }

            val thumbParams = thumb.layoutParams as LayoutParams
            // Open pins the thumb to the end edge and closed to the start edge, each inset by the
            // track offset plus thumbPadding.
            if (open) {
                thumbParams.marginEnd = horizontalOffset + thumbPadding
                thumbParams.gravity = Gravity.END
            } else {
                thumbParams.marginStart = horizontalOffset + thumbPadding
                thumbParams.gravity = Gravity.START
            }

            // The size is used whatever the height mode, so any size above trackHeight becomes the
            // measured height.
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            totalHeight =
            //heightSize大于trackHeight，需要调整track的位置
                if (heightSize > trackHeight) {
                    // Centres track and thumb vertically; e.g. a 120px height and an 84px track
                    // give offset 18, so the track's top margin is 18 and the thumb's is
                    // thumbTopOffset plus 18.
                    val offset = (heightSize - trackHeight) / 2
                    (track.layoutParams as LayoutParams).topMargin = offset
                    track.requestLayout()
                    thumbParams.topMargin = thumbTopOffset + offset
                    heightSize
                }
                //heightSize不大于trackHeight，直接用trackHeight即可
                else {
                    trackHeight
                }
            thumb.layoutParams = thumbParams
        }

        // The width is padding plus track width, or the exact width when that is larger.
        setMeasuredDimension(totalWidth, totalHeight)

    }

    override fun onClick(v: View?) {
        // init registers this listener on the switch itself, so only clicks on the switch trigger
        // a toggle.
        if (v is AppSwitch) {
            toggle()
        }
    }

}
