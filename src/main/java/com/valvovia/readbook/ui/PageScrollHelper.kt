/*
 * Snaps a RecyclerView with a LinearLayoutManager so that a page boundary settles into place after
 * a scroll stops. attachScrollListener must be called once to start: onScrolled reports any mostly
 * visible item through scanVisibleItems and records the frame's dy, and the idle event hands that
 * dy to handleScroll, which picks a direction by its sign and calls smoothScrollBy. scrollDy,
 * isSnap and lastScrollTime are shared by both listener methods. markSnap stamps the time so that
 * the idle event caused by the snap's own smooth scroll is skipped.
 */
package com.valvovia.readbook.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import kotlin.math.abs

// Prev
// 1.手指向下拖动，dy< 0
// 2.手指向上拖动，dy > 0

// Next
//1. 手指向下拖动，dy < 0
//2. 手指向上拖动，dy > 0
typealias ScrollDy = Int

internal class PageScrollHelper(
    private val mRecyclerView: RecyclerView,
    private val mCallback: PageCallback
) {

    /**
     * Holds the dy of the latest onScrolled frame, with null meaning no scroll is pending. A
     * positive value sends handleScroll down its forward branch.
     */
    private var scrollDy: ScrollDy? = null

    /**
     * Written only by markSnap, and compared against the clock on the next idle event.
     */
    private var lastScrollTime: Long = 0

    private var isSnap = false

    private val logTag = "readEngine Snap"

    /**
     * NONE skips locking, so these values must only be read on the thread that runs the scroll
     * callbacks.
     */
    private val touchSlop by lazy(LazyThreadSafetyMode.NONE) {
        ViewConfiguration.get(mRecyclerView.context).scaledTouchSlop
    }

    /**
     * The height is read at first use and cached, so later size changes don't move the thresholds.
     * For a height of 2000 this gives 400 here and 1600 below.
     */
    private val nextThreshold by lazy(LazyThreadSafetyMode.NONE) {
        0.2f * mRecyclerView.height
    }

    private val preThreshold by lazy(LazyThreadSafetyMode.NONE) {
        0.8f * mRecyclerView.height
    }


    interface PageCallback {
        fun onItemViewVisible(visible: Boolean, position: Int)

        fun onPageScrolling()

        fun isPageEnd(position: Int): Boolean

        fun isPageStart(position: Int): Boolean
    }

    /**
     * Returns true and reports the position only when the view exists, is shown, and has a visible
     * rect taller than 80% of its measured height. With a measured height of 1000, a visible
     * height of 850 is reported and 800 is not, because the test is strict. A hidden or absent
     * view is never reported as invisible.
     */
    private fun notifyItemVisible(itemView: View?, pos: Int): Boolean {
        return (itemView != null).let {
            if (it.not()) {
                false
            } else {
                val rect = Rect()
                itemView!!.run {
                    val visible = visibility == View.VISIBLE && isShown && getGlobalVisibleRect(rect)
                    if (visible && rect.height() > 0.8 * measuredHeight) {
                        mCallback.onItemViewVisible(true, pos)
                        return true
                    }
                    return false
                }
            }
        }
    }

    /**
     * Any positive recorded dy counts, and a null dy counts as not down.
     */
    private fun isScrollDown() = scrollDy != null && scrollDy!! > 0

    //扫描第一个满足条件的itemView
    fun scanVisibleItems() {
        // The cast below throws if another layout manager is set, and onScrolled catches that.
        if (mRecyclerView.isShown.not())
            return
        val layoutManager = (mRecyclerView.layoutManager as LinearLayoutManager)
        val visiblePositionPair = layoutManager.getVisiblePositions()
        run loop@{
            // Starts at the last visible position and walks back toward the first one.
            var pos = visiblePositionPair[1]
            val (s, e) = visiblePositionPair[0] to visiblePositionPair[1]
            val tail: Int
            if (s <= e) { // 从尾项开始向前遍历找到第一个满足条件的itemView
                tail = s
            } else {
                return@loop
            }

            while (true) {
                val v = layoutManager.findViewByPosition(pos)
                // Stops at the first view that qualifies, or at the first visible position, so at
                // most one item is reported per call.
                if (notifyItemVisible(v, pos) || pos == tail) {
                    return@loop
                }
                pos--
            }
        }
    }

    private fun handleScroll(newState: Int, recyclerView: RecyclerView) {
        try {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val visiblePositionPair = layoutManager.getVisiblePositions()
            // With only one position visible there is no boundary to align.
            if (visiblePositionPair.first() == visiblePositionPair[1])
                return

            if (isScrollDown()) {
                val position = visiblePositionPair[1]
                val nullableView = layoutManager.findViewByPosition(position)
                // Snaps only when the last visible item is a page end and the item before it is a
                // page start.
                if (mCallback.isPageEnd(position) && mCallback.isPageStart(position - 1) && nullableView != null) {
                    val visibleRect = Rect()
                    if (nullableView.getGlobalVisibleRect(visibleRect)) {
                        // If at least 20% of the height is showing, the view's top is pulled to
                        // the list's top, otherwise the list scrolls back by the visible height.
                        // For a height of 2000, a visible height of 500 scrolls forward and 300
                        // scrolls by -300.
                        if (visibleRect.height() >= nextThreshold) {
                            markSnap(true)
                            recyclerView!!.smoothScrollBy(
                                0,
                                (nullableView.top - recyclerView.top)
                            )
                        } else {
                            markSnap(true)
                            recyclerView!!.smoothScrollBy(0, (-visibleRect.height()))
                        }
                    } else {
                        return
                    }
                } else {
                    return
                }
            } else {
                //up fold
                val preItemPosition = visiblePositionPair[1] - 1
                val curItemPosition = visiblePositionPair[1]
                val nextView = layoutManager.findViewByPosition(curItemPosition)
                // Same boundary test as the forward branch, but the view must show at least 80% of
                // the height, 1600 of 2000, before the list scrolls forward.
                if (mCallback.isPageStart(preItemPosition) && mCallback.isPageEnd(curItemPosition) && nextView != null) {
                    val visibleRect = Rect()
                    if (nextView.getGlobalVisibleRect(visibleRect)) {
                        if (visibleRect.height() >= preThreshold) {
                            markSnap(true)
                            recyclerView!!.smoothScrollBy(
                                0,
                                (nextView.top - recyclerView.top)
                            )
                        } else {
                            markSnap(true)
                            recyclerView!!.smoothScrollBy(0, (-visibleRect.height()))
                        }
                    } else {
                        return
                    }
                } else {
                    return
                }
            }
            // Cleared only after a snap starts. The early returns leave scrollDy set, so the next
            // idle event tries again.
            scrollDy = null
        } catch (e: Throwable) {
            Logger.e(logTag, "滚动计算异常:$e")
            e.printStackTrace()
        }
    }

    private fun markSnap(snap: Boolean) {
        isSnap = snap
        lastScrollTime = System.currentTimeMillis()
    }

    fun attachScrollListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 吸附滚动刚结束，跳过本次计算
                        if (isSnap && System.currentTimeMillis() - lastScrollTime < 1000) {
                            markSnap(false)
                            scrollDy = null
                            return
                        }

                        if (scrollDy == null) {
                            return
                        }
                        handleScroll(newState, recyclerView)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only a frame that moves at least the touch slop counts as page scrolling.
                if (abs(dy) >= touchSlop) {
                    mCallback.onPageScrolling()
                }
                kotlin.runCatching {
                    scanVisibleItems()
                }.onFailure {
                    Logger.e(logTag, "handleScroll计算异常:$it")
                    it.printStackTrace()
                }
                // Stored after the scan, so the idle handler sees the sign of the last frame only.
                scrollDy = dy
            }
        })

    }

}
