/*
 * Places a RecyclerView and a scrollbar thumb from TabScrollFrameLayout2 in this frame, and moves
 * the thumb in proportion to horizontal scrolling. Each onScrolled adds its dx to a private
 * offset, which is divided by the cached range minus this view's width. The range is estimated
 * from the column count and the first child's decorated width, and it resets whenever the count
 * changes. A single listener is added, guarded by addedScrollListener. Attaching resets the offset
 * and cache and scrolls back to the first item, so the counted offset starts from zero along with
 * the list.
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

import com.welbefen.util.ext.dp

class CustomScrollbarListView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabScrollFrameLayout2(context, attrs, defStyleAttr) {

    /**
     * This keeps the biggest range seen since the item count last changed.
     */
    private var scrollRangeCache: Int = 0
    private var scrollRangeItemCount: Int = 0
    /**
     * This is the accumulated dx since attach, kept instead of querying the list's scroll offset.
     */
    private var scrollOffset = 0
    private val itemBounds = Rect()

    init {
        addView(recyclerView)
        addView(scrollbar, scrollbarParams)
    }

    /**
     * The result is null unless the manager is a horizontal LinearLayoutManager, and null leads
     * every size helper to return zero.
     */
    private fun getHorizontalLinearLayoutManager(): LinearLayoutManager? {
        val layoutManager = recyclerView.layoutManager
        val linearLayoutManager =
            if (layoutManager is LinearLayoutManager) layoutManager else null
        return if (linearLayoutManager?.orientation == OrientationHelper.HORIZONTAL) linearLayoutManager else null
    }

    /**
     * Grid items are counted in columns. For example, 9 items over 3 spans give 1 + 8/3 = 3.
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
     * Only the first attached child is measured, and the result is 0 before any child exists.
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
                    // Only a larger range replaces the cache, so the maximum never shrinks while
                    // scrolling. A changed item count starts the cache again.
                    val currentItemCount = getItemCount()
                    if (currentItemCount != scrollRangeItemCount) {
                        scrollRangeItemCount = currentItemCount
                        scrollRangeCache = 0
                    }
                    if (scrollRangeCache < getScrollRange()) {
                        scrollRangeCache = getScrollRange()
                    }
                    // Example: a range of 800 and a width of 500 leave a maximum of 300, so an
                    // offset of 150 gives 0.5. A 500 width, a 60 thumb and 20 padding make a 400
                    // rail, placing the thumb at 220, with a cap of 420.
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
        // The check runs after the next layout pass and hides the thumb when the list's own range
        // fits within this width.
        post { updateScrollbarVisibility() }
    }

    fun getScrollRange(): Int {
        val itemCount = getItemCount()
        if (itemCount == 0) return 0
        val itemWidth = getItemWidth()
        if (itemWidth == 0) return 0
        // Example: 0 padding, 120px items and 4 columns with 8dp equal to 8px give 480 - 16 = 464.
        return recyclerView.paddingStart + itemWidth * (itemCount) + recyclerView.paddingEnd - (itemCount - 2) * 8.dp
    }

    private fun updateScrollbarVisibility() {
        scrollbar.visibility = if (recyclerView.computeHorizontalScrollRange() > width) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Clearing the offset here, together with scrolling to position 0, keeps the accumulated dx
     * aligned with the list.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollRangeCache = 0
        scrollOffset = 0
        setupScrollbar()
        recyclerView.scrollToPosition(0)
    }
}
