/*
 * A RecyclerView with overscroll turned off that decides, on each move, whether its parent may
 * take over the touch stream. It saves the down position, and on a mostly horizontal move it stops
 * the parent from intercepting only while this list can still scroll in the finger's direction.
 * Otherwise it lets the parent intercept again.
 */
package com.valvovia.readbook.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class EndViewRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        RecyclerView(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f
    init {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN ->{
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE ->{
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Moves that are mostly vertical leave the parent's intercept flag as it was.
                if(abs(dx) > abs(dy)) {
                    // A leftward drag (dx < 0) needs room to scroll forward, a rightward one room
                    // to scroll back; at either end the parent gets the gesture.
                    if ((canScrollHorizontally(1) && dx < 0) || (canScrollHorizontally(-1) && dx > 0)) {
                        //滑动支持
                        parent.requestDisallowInterceptTouchEvent(true);
                    }else {
                        //滑动不支持
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
