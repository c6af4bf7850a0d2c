/*
 * Horizontal list with a thin custom scrollbar that slides along the bottom as the list scrolls.
 * The constructor adds the inherited recyclerView and scrollbar and insets the list by
 * scrollbarPadding on both sides. Attaching to a window installs one scroll listener and schedules
 * a visibility check. The listener tracks scrolling in two phases: offset-based until the right
 * end is reached, then relative to the distance travelled.
 */
package com.valvovia.canread.main.mall

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.views.TabScrollFrameLayout

class StaggeredScrollbarListView : TabScrollFrameLayout {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(
          context: Context, attrs: AttributeSet?, defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    addView(recyclerView)
    addView(scrollbar, scrollbarParams)
    recyclerView.setPadding(
            scrollbarPadding.toInt(),
            recyclerView.paddingTop,
            scrollbarPadding.toInt(),
            recyclerView.paddingBottom
    )
  }

  private var scrollListener: RecyclerView.OnScrollListener? = null

  /**
   * addedScrollListener stops a second listener from being added on re-attach; the visibility
   * check is still rerun via post, after layout, when widths are known.
   */
  private fun attachScrollListener() {
    if (addedScrollListener) {
      post {
        updateScrollbarVisibility(this)
      }
      return
    }
    scrollListener = object : RecyclerView.OnScrollListener() {
      private var scrollDistance = 0f
      private var scrollOffset: Float = 0f

      private var canScrollRight = true
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        var translationX: Float

        // While the list can still scroll right, the scrollbar follows the scroll offset and the
        // travelled distance is recorded; afterwards it moves relative to that recorded distance.
        if (canScrollRight) {
          canScrollRight = recyclerView.canScrollHorizontally(1)
          val scrollRange = recyclerView.computeHorizontalScrollRange()
          val scrollExtent = recyclerView.computeHorizontalScrollExtent()
          val scrollDiff = recyclerView.computeHorizontalScrollOffset()
          // Example: range 1000, extent 400, bar 100 and offset 300 give 300 / 600 * 300 = 150,
          // plus padding.
          translationX = (scrollExtent - scrollbar.width) * 1f / (scrollRange - scrollExtent) *
                  scrollDiff + scrollbarPadding
          scrollDistance += dx
          scrollOffset = scrollDistance
          // Once the end is reached, the bar is pinned to the right edge minus padding.
          if (!canScrollRight && translationX < width - scrollbar.width) {
            translationX = (width - scrollbar.width - scrollbarPadding)
          }
        } else {
          scrollOffset += dx
          // canScrollRight never turns true again, so scrolling left maps scrollOffset /
          // scrollDistance onto the track; for example, a distance of 600 and an offset of 300 put
          // the bar at half the track.
          translationX = scrollOffset / scrollDistance *
                  (width - scrollbar.width - scrollbarPadding - scrollbarPadding) + scrollbarPadding
        }
        scrollbar.translationX = translationX
      }
    }
    recyclerView.addOnScrollListener(scrollListener!!)
    addedScrollListener = true
    post {
      updateScrollbarVisibility(this)
    }
  }

  fun removeScrollListener() {
    scrollListener?.let {
      recyclerView.removeOnScrollListener(it)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    attachScrollListener()
  }

  companion object {
    /**
     * The bar is shown only when the content is wider than this view.
     */
    private fun updateScrollbarVisibility(view: StaggeredScrollbarListView) {
      view.scrollbar.visibility =
              if (view.recyclerView.computeHorizontalScrollRange() > view.width) {
                View.VISIBLE
              } else {
                View.GONE
              }
    }
  }
}
