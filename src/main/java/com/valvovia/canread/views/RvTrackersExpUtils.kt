/*
 * Reports the adapter position of each RecyclerView child that shows more than half its height,
 * and reports each position only once until the next onStart. Visibility checks run from four
 * places: a global layout listener that fires once after the first non-empty layout, scroll state
 * changes, scroll events and lifecycle onStart. The started flag blocks reporting until a scroll
 * or onStart happens, and onStop clears it. detach drops the view and lifecycle references, so
 * later callbacks return early.
 */
package com.valvovia.canread.views

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.RequiresApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Reports each adapter position of a RecyclerView once, when more than half of its item is visible.
 */
internal class RvTrackersExpUtils(
   private var mRecyclerView: RecyclerView?,
   private var lifecycleRegistry: Lifecycle?,
   private val onExposure: ((Int) -> Unit)?
) : DefaultLifecycleObserver {
   /**
    * Last state from onScrollStateChanged; onScrolled reads it to skip fast settling frames.
    */
   private var scrollState = 0
   /**
    * Set by onStart and by both scroll callbacks, and cleared by onStop; tryExpose reports nothing
    * while it is false.
    */
   private var started = false
   /**
    * Positions already reported. Only onStart clears it, so a position seen twice in one started
    * period is reported once.
    */
   private val exposedPositions = ArrayList<Int>()
   private var lastExposedPosition = -1
   /**
    * One Rect is reused for every child in every check, so checks allocate nothing.
    */
   private val visibleRect = Rect()
   private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

   init {
      val rv = mRecyclerView
      if (rv != null) {
         // Lifecycle observation and both listeners are set up only when a RecyclerView is given.
         lifecycleRegistry?.addObserver(this)
         layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
               mRecyclerView?.let { recyclerView ->
                  if (recyclerView.childCount == 0) {
                     // With no children yet (the data arrives later) the listener stays for the
                     // next layout.
                     return
                  }
                  checkVisibleItems()
                  // One-shot once items are laid out: later layout passes do not trigger checks,
                  // only scrolling and onStart do.
                  recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
               }
            }
         }
         rv.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
         rv.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
               override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                  super.onScrollStateChanged(recyclerView, newState)
                  // Any change of scroll state counts as interaction, so it enables reporting even
                  // after onStop.
                  scrollState = newState
                  started = true
                  checkVisibleItems()
               }

               override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                  super.onScrolled(recyclerView, dx, dy)
                  // skip checks while flinging fast
                  if (scrollState == RecyclerView.SCROLL_STATE_SETTLING && abs(dy) > 50) {
                     return
                  }
                  this@RvTrackersExpUtils.started = true
                  checkVisibleItems()
               }
            })
      }
   }

   @RequiresApi(Build.VERSION_CODES.M)
   override fun onStart(owner: LifecycleOwner) {
      started = true
      // Clearing here lets every visible position be reported again each time onStart runs.
      exposedPositions.clear()
      checkVisibleItems()
   }

   override fun onStop(owner: LifecycleOwner) {
      started = false
   }

   override fun onDestroy(owner: LifecycleOwner) {
      Log.d(TAG, "onDestroy: ----")
      lifecycleRegistry?.removeObserver(this)
      detach()
   }

   private fun checkVisibleItems() {
      val rv = mRecyclerView ?: return
      val childCount = rv.childCount
      if (childCount == 0) return

      for (i in 0 until childCount) {
         val childView = rv.getChildAt(i) ?: continue
         // The rect is in the child's own coordinates. For a 200 px child, a visible height of 120
         // passes (120 > 100), but exactly 100 does not.
         childView.getLocalVisibleRect(visibleRect)
         if (visibleRect.height() > childView.height / 2 && visibleRect.top < rv.bottom) {
            if (tryExpose(childView)) {
               continue
            }
         }
      }
   }

   private fun tryExpose(childView: View): Boolean {
      val rv = mRecyclerView ?: return false
      val pos = rv.getChildAdapterPosition(childView)
      // Rejects children with no adapter position (negative, such as items being removed),
      // positions already reported, and any check made before reporting has started.
      if (pos < 0 || exposedPositions.contains(pos) || !started) return false
      exposedPositions.add(pos)
      lastExposedPosition = pos
      onExposure?.invoke(pos)
      Log.d(TAG, "checkExposure: ----埋点成功")
      return true
   }

   /**
    * Only the layout listener is removed; the scroll listener stays on the RecyclerView but
    * becomes a no-op once mRecyclerView is null.
    */
   fun detach() {
      mRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
      mRecyclerView = null
      layoutListener = null
      lifecycleRegistry = null
   }

   companion object {
      private const val TAG = "RvTrackersExpUtils"
   }
}
