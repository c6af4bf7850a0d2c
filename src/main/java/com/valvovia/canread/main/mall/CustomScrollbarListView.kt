/*
 * Holds the RecyclerView and scrollbar thumb from TabScrollFrameLayout, and slides the thumb along
 * a rail while the list scrolls horizontally. Rather than reading the list's offset, the scroll
 * listener adds up each dx into its own running offset. It divides that offset by a maximum
 * estimated from getScrollRange, which uses the item count and the width of the first laid-out
 * child. The listener is registered once, guarded by addedScrollListener. Each attach to a window
 * resets the offset and cache and scrolls to position 0, so the running sum starts over in step
 * with the list.
 */
package com.valvovia.canread.main.mall

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.valvovia.canread.views.TabScrollFrameLayout
import com.welbefen.util.ext.dp

class CustomScrollbarListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabScrollFrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is the largest range measured for the item count held in scrollRangeItemCount.
     */
    private var scrollRangeCache: Int = 0
    private var scrollRangeItemCount: Int = 0
    /**
     * This is the sum of every dx since the last attach. It is never recomputed from the list.
     */
    private var scrollOffset = 0
    private val itemBounds = Rect()

    init {
        addView(recyclerView)
        addView(scrollbar, scrollbarParams)
    }

    /**
     * Vertical or non-linear managers give null, which makes the item count and the range zero.
     */
    private fun getHorizontalLinearLayoutManager(): LinearLayoutManager? {
        val layoutManager = recyclerView.layoutManager
        val linearLayoutManager =
            if (layoutManager is LinearLayoutManager) layoutManager else null
        return if (linearLayoutManager?.orientation == OrientationHelper.HORIZONTAL) linearLayoutManager else null
    }

    /**
     * For a grid this returns the number of columns across. For example, 7 items in 2 spans give 1
     * + 6/2 = 4.
     */
    private fun getItemCount(): Int {
        val layoutManager = getHorizontalLinearLayoutManager() ?: return 0
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return 0
        if (layoutManager is GridLayoutManager) {
            val columnCount = layoutManager.spanCount
            return 1 + (itemCount - 1) / columnCount
        }
        return itemCount
    }

    /**
     * The first attached child's width, including decorations and margins, stands for every item.
     * The result is 0 until a child is laid out.
     */
    private fun getItemWidth(): Int {
        if (recyclerView.childCount == 0) return 0
        val child = recyclerView.getChildAt(0)
        recyclerView.getDecoratedBoundsWithMargins(child, itemBounds)
        return itemBounds.width()
    }

    fun setupScrollbar() {
        scrollbar.translationX = scrollbarPadding
        if (!addedScrollListener) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The range cache only grows while the item count stays the same, so a later,
                    // smaller measurement cannot pull the thumb backwards.
                    val currentItemCount = getItemCount()
                    if (currentItemCount != scrollRangeItemCount) {
                        scrollRangeItemCount = currentItemCount
                        scrollRangeCache = 0
                    }
                    if (scrollRangeCache < getScrollRange()) {
                        scrollRangeCache = getScrollRange()
                    }
                    // Worked example: a cache of 1000 and a width of 400 give a maximum offset of
                    // 600, so after 300px of scrolling the ratio is 0.5. With a 40px thumb and
                    // 10px padding, the rail is 340 and the thumb moves to 180. It is capped at
                    // 350.
                    val maxScrollOffset = scrollRangeCache - width
                    scrollOffset += dx
                    val progressRatio = scrollOffset / maxScrollOffset.toFloat()
                    val scrollbarRailWidth =
                        width - scrollbar.width - scrollbarPadding - scrollbarPadding
                    val mTX = progressRatio * scrollbarRailWidth + scrollbarPadding
                    scrollbar.translationX = mTX.coerceAtMost(scrollbarRailWidth + scrollbarPadding)
                }
            })
            addedScrollListener = true
        }
        // Posting waits for layout, then shows the thumb only when the list's own range is wider
        // than this view.
        post { updateScrollbarVisibility() }
    }

    fun getScrollRange(): Int {
        val itemCount = getItemCount()
        if (itemCount == 0) return 0
        val itemWidth = getItemWidth()
        if (itemWidth == 0) return 0
        // Example: with 16px padding on each side, 100px items, 5 columns and 8dp equal to 8px,
        // the range is 32 + 500 - 24 = 508.
        return recyclerView.paddingStart + itemWidth * (itemCount) + recyclerView.paddingEnd - (itemCount - 2) * 8.dp
    }

    private fun updateScrollbarVisibility() {
        scrollbar.visibility = if (recyclerView.computeHorizontalScrollRange() > width) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollRangeCache = 0
        scrollOffset = 0
        setupScrollbar()
        recyclerView.scrollToPosition(0)
    }
}
