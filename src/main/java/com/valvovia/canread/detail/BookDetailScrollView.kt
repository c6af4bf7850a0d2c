/*
 * A ScrollView that stops intercepting a gesture once it moves more horizontally than vertically,
 * so children that scroll sideways receive it.
 */
package com.valvovia.canread.detail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import kotlin.math.abs

class BookDetailScrollView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,defStyleAttr:Int = 0
): ScrollView(context, attrs, defStyleAttr) {
    /**
     * Position of the last ACTION_DOWN, relative to this view, used as the origin for the
     * direction test.
     */
    private var downX = 0f
    private var downY = 0f
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
            }
            // Example: a move of 30px across and 10px up from the down point compares 30 > 10 and
            // returns false; otherwise ScrollView's own intercept logic decides.
            MotionEvent.ACTION_MOVE -> {
                if (abs(x - downX) > abs(y - downY)) { //只要横向条件满足，就不拦截,传递给子view处理
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

    }

    fun setListener(listener: ScrollListener) {

    }

    interface ScrollListener { }
}
