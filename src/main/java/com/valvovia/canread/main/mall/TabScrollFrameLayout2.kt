/*
 * Frame layout that creates a RecyclerView and a 33 by 1 dp bottom scrollbar view without adding
 * them, and keeps horizontal drags for itself by blocking parent interception.
 */
package com.valvovia.canread.main.mall

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.fanread.R
import com.welbefen.util.ext.dpToPx
import com.welbefen.util.ext.dpToPxFloat
import kotlin.math.abs

open class TabScrollFrameLayout2 : FrameLayout {
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(
          context: Context, attrs: AttributeSet?, defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr)

  val recyclerView = RecyclerView(context)
  val scrollbar = View(context)
  val scrollbarParams = LayoutParams(dpToPx(33), dpToPx(1))
  val scrollbarPadding = dpToPxFloat(14f)

  init {
    scrollbarParams.gravity = Gravity.BOTTOM
    scrollbar.setBackgroundResource(R.drawable.m4)
    recyclerView.overScrollMode = OVER_SCROLL_NEVER
  }

  var addedScrollListener = false

  var startX = 0f
  var startY = 0f

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    // A null event matches no branch and is passed straight to the superclass.
    when (ev?.action) {
      MotionEvent.ACTION_DOWN -> {
        startX = ev.x
        startY = ev.y
      }
      MotionEvent.ACTION_MOVE -> {
        // Distances are measured from the ACTION_DOWN point, not from the previous move; for
        // example, 30 px across and 10 px down blocks the parent, while 10 across and 30 down
        // releases it.
        val absDeltaX = abs(ev.x - startX)
        val absDeltaY = abs(ev.y - startY)
        // Keep horizontal drags from being intercepted by the parent
        if (absDeltaX > absDeltaY) {
          parent.requestDisallowInterceptTouchEvent(true)
        } else {
          parent.requestDisallowInterceptTouchEvent(false)
        }
      }
    }
    return super.dispatchTouchEvent(ev)
  }
}
