/*
 * Implements a ViewPager whose height follows the page at the current index and that reports taps
 * to a ClickListener. onMeasure measures that child with the parent's specs. resolveHeight then
 * turns the height spec and the child's height into the pager height, with padding added.
 * onTouchEvent records the down point and marks a drag when a move goes past 20 px. On release
 * without a drag it passes a copy of the event to onClick2. Every event is still forwarded to
 * ViewPager.
 */
package com.valvovia.canread.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class CompViewPager: ViewPager {
    var click: ClickListener? = null
    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet):super(context, attrs)

    /**
     * EXACTLY uses the spec size, AT_MOST caps the child's height at it, and UNSPECIFIED takes the
     * child's height; with no child the result is 0. For example, AT_MOST 500 with a child 620
     * high gives 500.
     */
    private fun resolveHeight(heightMeasureSpec: Int, child: View?): Int {
        val specModel = MeasureSpec.getMode(heightMeasureSpec)
        var specSize = MeasureSpec.getSize(heightMeasureSpec)
        val height = when(specModel) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> if(child != null) child.measuredHeight.coerceAtMost(specSize) else 0
            else -> if(child != null) child.measuredHeight else 0
        }
        return height
    }

    interface ClickListener {fun onClick2(ev: MotionEvent)}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measures the child whose index equals currentItem.
        val view = getChildAt(getCurrentItem())
        if (view != null) view?.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            getMeasuredWidth(),
            resolveHeight(heightMeasureSpec, view) + getPaddingTop() + getPaddingBottom()
        )
        Log.e("AutoViewPager", "onMeasure")
    }

    /**
     * Threshold in pixels, applied separately to each axis.
     */
    private val touchSlop = 20
    private var dragging = false
    private var downPoint = Point()
    private fun isTouchMoved(ev: MotionEvent): Boolean {
        return abs(ev?.getX()!! - downPoint.x) > touchSlop || abs(ev?.getY()!! - downPoint.y) > touchSlop
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when(ev.getAction()){
            MotionEvent.ACTION_DOWN -> {
                downPoint.x = ev.getX().toInt()
                downPoint.y = ev.getY().toInt()
            }
            // dragging reflects only the latest move, so sliding back within 20 px of the down
            // point sets it false again.
            MotionEvent.ACTION_MOVE -> dragging = isTouchMoved(ev)
            MotionEvent.ACTION_UP -> {
                // A click fires if no drag was flagged or the finger lifted within the slop of the
                // down point; the listener gets an obtained copy so it can keep the event after
                // this one is reused.
                if (!dragging || !isTouchMoved(ev)) {
                    click?.onClick2(MotionEvent.obtain(ev))
                    dragging = false
                }
            }
            else -> {
            }
        }
        return super.onTouchEvent(ev)
    }
}
