/*
 * Reports the inclusive range of visible adapter positions of a RecyclerView to a listener. It
 * runs on demand via dispatchVisibleRange, or each time scrolling comes to rest. Nothing is
 * reported when the view is hidden or off screen, when its layout manager is not a linear or grid
 * one, or when no item is visible.
 */
package com.valvovia.canread.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RecyclerVisibilityHelper(var recyclerView: RecyclerView) {

    fun dispatchVisibleRange(listener: VisibleRangeListener) {
        if (recyclerView.visibility != View.VISIBLE || !recyclerView.isShown) {
            return
        }

        // False when no part of the view is on screen.
        if (!recyclerView.getGlobalVisibleRect(Rect())) {
            return
        }

        val visible = IntArray(2)
        when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                visible[0] = layoutManager.findFirstVisibleItemPosition()
                visible[1] = layoutManager.findLastVisibleItemPosition()
            }
            is GridLayoutManager -> {
                visible[0] = layoutManager.findFirstVisibleItemPosition()
                visible[1] = layoutManager.findLastVisibleItemPosition()
            }
            else -> return
        }
        // A negative position (NO_POSITION) means no items are laid out.
        if (visible[0] < 0 || visible[1] < 0) {
            return
        }

        // First 3 and last 7 give the range 3..7.
        listener.onVisiable(IntRange(visible[0], visible[1]))
    }

    fun addVisibilityListener(listener: VisibleRangeListener) {
        // Each call adds another scroll listener and none are removed here, so repeated calls
        // report the same range several times.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchVisibleRange(listener)
                }
            }
        })
    }

    interface VisibleRangeListener {
        fun onVisiable(range: IntRange)
    }
}
