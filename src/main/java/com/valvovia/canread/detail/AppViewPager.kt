/*
 * A ViewPager subclass that can swallow every touch while dealingAction is set, and that absorbs
 * IllegalArgumentException thrown by the base class while intercepting or handling touches.
 */
package com.valvovia.canread.detail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

open class AppViewPager : ViewPager {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    // While set, all touch events are swallowed by the pager
    var dealingAction = false
    /**
     * Returning true consumes the event before any page or the paging logic sees it, so neither
     * swiping nor taps work until the flag is cleared.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (dealingAction) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
    /**
     * If the base class throws IllegalArgumentException, the stack trace is printed and false is
     * returned, so the event counts as not intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }
}
