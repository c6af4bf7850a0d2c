/*
 * Gives every RecyclerView item the same dp spacing on the left, right and top, converted to
 * pixels once at construction, with bottom spacing only when isBottomPadding is set.
 */
package com.valvovia.canread.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class SpacingItemDecoration constructor(
    private val h_space: Float=0f,
    private val v_space: Float=0f,
    var isBottomPadding: Boolean = false
) : RecyclerView.ItemDecoration() {
    private val horizontalPx = SizeUtils.dp2px(h_space)
    private val verticalPx = SizeUtils.dp2px(v_space)
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val left = horizontalPx
        val top = verticalPx
        val right = horizontalPx
        // isBottomPadding is read on every offset pass, so changing it takes effect at the next
        // layout.
        val bottom = if (isBottomPadding) verticalPx else 0
        outRect.set(left, top, right, bottom)
    }
}
