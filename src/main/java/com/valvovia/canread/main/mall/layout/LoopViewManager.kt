/*
 * Lays out adapter items as one horizontal row and scrolls it endlessly: after the last item comes
 * the first again, and before the first comes the last. onLayoutChildren places views from
 * position 0 until the width is filled. scrollHorizontallyBy then calls fillViews to attach one
 * view at the edge being revealed. It shifts all children by the distance consumed and lets
 * recycleOffscreenViews drop the views that are fully out of sight. The loopEnabled flag decides
 * whether the ends wrap or scrolling stops, and smoothScrollToPosition uses CenterSmoothScroller
 * so the target item ends up centered.
 */
package com.valvovia.canread.main.mall.layout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class LoopViewManager : LinearLayoutManager {

    /**
     * When true, fillViews wraps from the last position to 0 and from 0 to the last; when false it
     * returns 0 at either end, which stops the scroll there.
     */
    private var loopEnabled: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Only horizontal scrolling is reported, so RecyclerView routes scroll gestures to
     * scrollHorizontallyBy and never to a vertical scroll.
     */
    override fun canScrollHorizontally(): Boolean {
        return true
    }
    override fun canScrollVertically(): Boolean {
        return false
    }
    /**
     * New children default to wrap-content in both directions, so each item is sized by its own
     * measured content.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Skips empty adapters and the pre-layout pass, then rebuilds from scratch: every attached
     * view is scrapped and positions are laid left to right from x = 0, top-aligned. The loop
     * stops once the running right edge passes the parent width, so one item is left partly off
     * screen; e.g. width 1000 with 400-wide items lays positions 0, 1 and 2 at 0, 400 and 800, and
     * 1200 > 1000 breaks.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount <= 0) {
            return
        }
        if (state.isPreLayout) {
            return
        }

        detachAndScrapAttachedViews(recycler)

        var offsetX = 0
        for (i in 0 until itemCount) {
            val childView = recycler.getViewForPosition(i)
            addView(childView)
            measureChildWithMargins(childView, 0, 0)

            val width = getDecoratedMeasuredWidth(childView)
            val height = getDecoratedMeasuredHeight(childView)

            layoutDecorated(childView, offsetX, 0, offsetX + width, height)

            // 如果宽度超出父控件，不需要再布局其他的view
            offsetX += width
            if (offsetX > this.width) {
                break
            }
        }
    }

    /**
     * A positive dx moves content left to reveal the right edge. The value returned by fillViews
     * is what RecyclerView takes as consumed, and returning 0 stops the scroll (loop off at an
     * end, or only one child). Children are shifted by the negated amount, so a delta of 30 moves
     * every child 30 px left, and views that end up fully off screen are recycled afterwards.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return if (dx > 0) {
            // 首先填充新的view  有可能滑动的位移超过了item的一个宽度
            val delta = fillViews(dx, recycler, state)
            if (delta == 0) {
                return 0
            }

            // 填充完成后，所有都的孩子向左边移动一段距离
            offsetChildrenHorizontal(delta * -1)
            // 移除不需要显示的子view
            recycleOffscreenViews(delta, recycler, state)
            delta
        } else {
            val delta = fillViews(dx, recycler, state)
            if (delta == 0) {
                return 0
            }
            offsetChildrenHorizontal(delta * -1)
            // 循环：移除屏幕中，不需要显示的子view
            recycleOffscreenViews(dx, recycler, state)
            return delta
        }
    }

    /**
     * 填充item
     * @param delta 左右移动的距离
     * @return 滑动的实际距离
     */
    private fun fillViews(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // With one child or none, nothing is added and the scroll is refused. Otherwise at most
        // one view is attached per call, on the side being revealed, and the full delta is
        // returned unless the loop is off at an end.
        if (childCount <= 1) {
            return 0
        }

        // 偏移量
        var offsetX = delta

        if (delta > 0) {
            val lastView = getChildAt(childCount - 1) ?: return 0
            val adapterPosition = getPosition(lastView)

            // A new view is needed only when the last child's right edge is inside the parent; it
            // is placed flush against that edge, so with the last child ending at 950 and a
            // 200-wide next item, the new view spans 950 to 1150.
            if (lastView.right < width) {
                val scrap: View?
                if (adapterPosition == itemCount - 1) {
                    if (loopEnabled) {
                        // Wrap-around: after the last adapter position the row continues with
                        // position 0.
                        scrap = recycler.getViewForPosition(0)
                    } else {
                        scrap = null
                        offsetX = 0
                    }
                } else {
                    scrap = recycler.getViewForPosition(adapterPosition + 1)
                }

                if (scrap == null) {
                    return offsetX
                }

                addView(scrap)
                measureChildWithMargins(scrap, 0, 0)

                val width = getDecoratedMeasuredWidth(scrap)
                val height = getDecoratedMeasuredHeight(scrap)

                layoutDecorated(scrap, lastView.right, 0, lastView.right + width, height)
            }
        } else {
            val firstView = getChildAt(0) ?: return 0
            val dp = getPosition(firstView)

            // Mirror of the forward case: a view is prepended only when the first child's left
            // edge is at or right of 0, and it is laid out ending exactly at that edge.
            if (firstView.left >= 0) {
                // 加载view左侧 的新view
                val scrap: View?
                if (dp == 0) {
                    if (loopEnabled) {
                        // Before position 0 the row continues with the last adapter position.
                        scrap = recycler.getViewForPosition(itemCount - 1)
                    } else {
                        scrap = null
                        offsetX = 0
                    }
                } else {
                    scrap = recycler.getViewForPosition(dp - 1)
                }

                if (scrap == null) {
                    return 0
                }

                // Inserting at index 0 keeps child order equal to screen order, which fillViews
                // relies on when it reads getChildAt(0) and the last child as the two edges.
                addView(scrap, 0)
                measureChildWithMargins(scrap, 0, 0)

                val width = getDecoratedMeasuredWidth(scrap)
                val height = getDecoratedMeasuredHeight(scrap)

                layoutDecorated(scrap, firstView.left - width, 0, firstView.left, height)
            }
        }
        return offsetX
    }

    /**
     * 回收view
     * 对于屏幕中超出范围的view进行回收
     */
    private fun recycleOffscreenViews(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Walks children from last to first so removing one does not shift the indices still to
        // visit. For a positive delta only views whose right edge is left of 0 are removed;
        // otherwise only views whose left edge is beyond the width; a partly visible view stays.
        for (i in childCount - 1 downTo 0) {
            val item = getChildAt(i) ?: continue
            if (delta > 0) {
                if (item.right < 0) {
                    removeAndRecycleView(item, recycler)
                    Log.d(TAG, "循环: 移除 一个view  childCount=$childCount")
                }
            } else {
                if (item.left > width) {
                    removeAndRecycleView(item, recycler)
                    Log.d(TAG, "循环: 移除 一个view  childCount=$childCount")
                }
            }
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val context = recyclerView.context
        // The centering scroller is used so the target ends up in the middle rather than aligned
        // to an edge.
        val linearSmoothScroller = CenterSmoothScroller(context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Returns box center minus view center, ignoring snapPreference; e.g. box 0..1000 and view
         * 100..300 give 500 - 200 = 300, moving the view 300 px right so its center lands on 500.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
        }
    }

    companion object {

        private const val TAG = "LooperLayoutManager"
    }
}
