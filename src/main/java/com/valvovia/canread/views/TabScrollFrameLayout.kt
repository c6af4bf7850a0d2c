/*
 * Holds a RecyclerView and a bottom-anchored scrollbar view, and settles touch conflicts with
 * ancestors during horizontal drags. ACTION_DOWN records the start point. On each ACTION_MOVE that
 * is mostly horizontal, the parent is told not to intercept while the RecyclerView can still
 * scroll in the drag direction. At an edge, the parent is allowed to take over.
 */
package com.valvovia.canread.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.welbefen.util.ext.dp
import kotlin.math.abs

open class TabScrollFrameLayout @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
   val recyclerView = RecyclerView(context)
   val scrollbar = View(context)
   /**
    * Scrollbar is 33dp by 1dp; init pins it to the bottom.
    */
   val scrollbarParams = FrameLayout.LayoutParams(33.dp, 1.dp)
   var addedScrollListener = false
   val scrollbarPadding = 14f.dp

   init {
      scrollbarParams.gravity = Gravity.BOTTOM
      scrollbar.setBackgroundResource(0)
      recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
   }

   /**
    * Start point from ACTION_DOWN; every move measures total displacement from here, not the
    * change since the previous event.
    */
   var startX = 0f
   var startY = 0f

   override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
      when (ev?.action) {
         MotionEvent.ACTION_DOWN -> {
            startX = ev.x
            startY = ev.y
         }

         // Example: moveX -40, moveY 10 is horizontal, and a leftward drag needs
         // canScrollHorizontally(1). Moves that are mostly vertical leave the last disallow
         // request as it was.
         MotionEvent.ACTION_MOVE -> {
            val moveX = ev.x - startX
            val moveY = ev.y - startY
            // 判断是否是横向滑动
            if (abs(moveX) > abs(moveY)) {
               // 根据实际方向判断是否需要拦截
               if ((recyclerView.canScrollHorizontally(1) && moveX < 0) ||
                  (recyclerView.canScrollHorizontally(-1) && moveX > 0)
               ) {
                  // 允许 RecyclerView 继续处理
                  parent.requestDisallowInterceptTouchEvent(true)
               } else {
                  // At the list's edge, the parent may intercept, for example to page to the next
                  // tab.
                  parent.requestDisallowInterceptTouchEvent(false)
               }
            }
         }
      }
      // Always delegates, so the children still get every event.
      return super.dispatchTouchEvent(ev)
   }
}
