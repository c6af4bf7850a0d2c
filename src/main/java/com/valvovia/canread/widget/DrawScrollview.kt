/*
 * Adds a pull effect to a NestedScrollView. While its scroll position is at the top or bottom,
 * upward finger moves shift the first child up by 35% of the movement through layout(). The shift
 * is reported to ScrollCallback.onScroll. On release the final offset goes to onRelease and the
 * child animates back. originalBounds holds the child's resting position, captured at the first
 * move at an edge; empty means no pull is in progress. onSizeChanged also empties it.
 */
package com.valvovia.canread.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.widget.NestedScrollView

class DrawScrollview : NestedScrollView {

    companion object {}

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Set from the first child after inflation; touches are handled here only while it is
     * non-null.
     */
    var inner: View? = null
    /**
     * Tells whether lastY holds a position from an earlier move in this gesture; cleared on up or
     * cancel.
     */
    private var pulling = false
    private var lastY = 0
    private val originalBounds = Rect()
    var callback: ScrollCallback? = null

    interface ScrollCallback{
        //下拉的滑动距离
        fun onScroll(desY: Int)
        //放开手指时的下拉距离
        fun onRelease(desY: Int)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            inner = getChildAt(0)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.e("scroll", "onSizeChanged h=" + h + "  oldH="+oldh)
        // Emptying forces the resting bounds to be captured again after a resize.
        originalBounds.setEmpty()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (inner != null) {
            handleTouch(ev)
        }
        return super.onTouchEvent(ev)
    }

    private fun handleTouch(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // 第一次移动事件只记录位置，不产生偏移
                val deltaY = if (pulling) (lastY - ev.y).toInt() else 0
                lastY = ev.y.toInt()

                // Away from the edges, only the position is remembered, so the next move at an
                // edge measures its delta from here.
                if (!isAtEdge()) {
                    pulling = true
                    return
                }

                if (originalBounds.isEmpty) {
                    // Captured once per pull, so the rest position is not overwritten by an
                    // already shifted layout.
                    originalBounds.set(inner!!.left, inner!!.top, inner!!.right, inner!!.bottom)
                }

                // Example: a 40 px upward move gives offsetY 14, shifting the child up 14 px and
                // reporting a negative offset such as -14; downward moves give 0 or less and are
                // ignored.
                val offsetY = (deltaY * 0.35f).toInt()
                if(offsetY > 0) {
                    inner!!.layout(
                        inner!!.left, inner!!.top - offsetY, inner!!.right, inner!!.bottom - offsetY
                    )
                    callback?.onScroll(inner!!.top - originalBounds.top)
                }
                pulling = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Bounds exist after any move at an edge, so a gesture that reached an edge
                // without shifting still reports onRelease(0).
                if (hasPullOffset()) {
                    callback?.onRelease(inner!!.top - originalBounds.top)
                    animateBack()
                }
                pulling = false
            }
            else -> {}
        }
    }

    private fun isAtEdge(): Boolean {
        // offset is the largest scroll position, so this is true at the top or exactly at the
        // bottom.
        val offset = (inner!!.measuredHeight - height)
        return scrollY == 0 || scrollY == offset
    }

    private fun hasPullOffset(): Boolean = !originalBounds.isEmpty

    private fun animateBack() {
        // Animates from the displaced offset back to 0 while the layout is reset to rest
        // immediately, so the child appears to slide back over 200 ms.
        val animation = TranslateAnimation(
            0f, 0f, (inner!!.top - originalBounds.top).toFloat(),
            0f
        )
        animation.duration = 200
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                inner!!.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        inner!!.startAnimation(animation)
        inner!!.layout(
            originalBounds.left, originalBounds.top,
            originalBounds.right, originalBounds.bottom
        )
        // Clearing ends the pull, so the next edge move captures fresh bounds.
        originalBounds.setEmpty()
    }

    fun setICallback(callback: ScrollCallback?) {
        this.callback = callback
    }
}
