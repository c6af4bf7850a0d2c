/*
 * A View that records where a touch started and sets a moved flag once the finger drifts beyond
 * the system paging touch slop on either axis, while leaving click handling to View.
 */
package com.valvovia.canread.detail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

class ClickView : View {
    private var downX = 0f
    private var downY = 0f
    /**
     * The paging slop from ViewConfiguration, in pixels, is the threshold for setting moved.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop
    private var moved = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet?): super(context, attributes)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        isClickable = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true on DOWN claims the gesture so MOVE and UP reach this view; the base
            // View never receives this DOWN.
            MotionEvent.ACTION_DOWN -> {
                moved = false
                downX = event.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val xDiff = abs(event.x - downX)
                val yDiff = abs(event.y - downY)
                // Example: with a slop of 16px, a drift of 20px across and 3px down sets moved;
                // only the next DOWN resets it.
                if (xDiff > touchSlop || yDiff > touchSlop) {
                    moved = true
                }
            }
            MotionEvent.ACTION_UP -> {
            }
        }
        // MOVE and UP fall through to View's own handling.
        return super.onTouchEvent(event)
    }

    fun setCallback(callback: ClickCallback) {

    }

    interface ClickCallback {

    }
}
