/*
 * Wraps a single scrollable child inside a ViewPager2 and decides, on each intercepted touch,
 * whether the pager may take the gesture. onInterceptTouchEvent hands every event to
 * interceptTouch, which finds the nearest ViewPager2 ancestor. Through canScrollInDirection it
 * asks the first child whether that child can move along the pager's axis. The downX and downY
 * recorded on ACTION_DOWN are the reference for later moves, and the answer goes up through
 * requestDisallowInterceptTouchEvent.
 */
package com.valvovia.canread.main.mall.mall_tag

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.sign

class NestedScrollableView : FrameLayout {

    var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var downX = 0F
    var downY = 0F

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun getChild(): View? {
        return if (childCount > 0) {
            getChildAt(0)
        } else {
            null
        }
    }

    /**
     * Climbs the parent chain until a ViewPager2 is found; returns null when the chain runs out
     * first.
     */
    private fun getParentViewPager(): ViewPager2? {
        var par: Any? = parent
        if (par is View) par = par as View
        else par = null

        while (par != null && par !is ViewPager2) {
            par = (par as View).parent
            if (par is View) par = par as View
            else par = null
        }
        return par as? ViewPager2
    }

    fun canScrollInDirection(@ViewPager2.Orientation orientation: Int, delta: Float): Boolean {
        // The sign is flipped because a finger moving right (positive delta) scrolls content
        // toward its start, i.e. direction -1. With no child the answer is false, and orientations
        // other than the two pager constants throw IllegalArgumentException.
        val direction = -delta.sign.toInt();
        return when (orientation) {
            ORIENTATION_HORIZONTAL -> {
                getChild()?.canScrollHorizontally(direction) ?: false
            }
            ORIENTATION_VERTICAL -> {
                getChild()?.canScrollVertically(direction) ?: false
            }
            else -> throw IllegalArgumentException()
        }
    }

    fun interceptTouch(e: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation
        // If the child can scroll neither way along the pager's axis, nothing is requested and the
        // pager handles the gesture as usual.
        if (!(canScrollInDirection(orientation, -1F) || canScrollInDirection(orientation, 1F))) {
            return
        }
        if (e.action == MotionEvent.ACTION_DOWN) {
            downX = e.x
            downY = e.y
            // Claims the gesture on down so the pager cannot take it before the direction is
            // known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - downX
            val dy = e.y - downY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL
            // Movement along the pager's axis is halved, so it must be twice as large to win; e.g.
            // a horizontal pager with dx = 30 and dy = 20 gives 15 against 20, which counts as
            // perpendicular once above touchSlop, so parents may intercept.
            val scaledDx = Math.abs(dx) * if (isVpHorizontal) .5f else 1f
            val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else .5f
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        interceptTouch(ev)
        // Only requests to the parents are made here; whether this view itself intercepts is left
        // to FrameLayout.
        return super.onInterceptTouchEvent(ev)
    }

}
