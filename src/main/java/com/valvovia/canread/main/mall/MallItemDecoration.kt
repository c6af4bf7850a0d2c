/*
 * Spaces a horizontal list with 24 dp before the first item and after the last, and 5 dp on each
 * side between items, so neighbours end up 10 dp apart.
 */
package com.valvovia.canread.main.mall

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welbefen.util.ext.DimensionUtils

class MallItemDecoration: RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val isFirst = position == 0
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1
        // A single-item list counts as first, so its only item gets 24 dp left and just 5 dp
        // right.
        if (isFirst) {
            outRect.left = DimensionUtils.dpToPx(24)
            outRect.right = DimensionUtils.dpToPx(5)
        }else if (isLast) {
            outRect.left = DimensionUtils.dpToPx(5)
            outRect.right = DimensionUtils.dpToPx(24)
        }else {
            outRect.right = DimensionUtils.dpToPx(5)
            outRect.left = DimensionUtils.dpToPx(5)
        }
    }
}
