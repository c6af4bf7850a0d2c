/*
 * Adds horizontal padding around staggered-grid children by adapter position. Items in the first
 * row get no left padding. The last item and items in the last row get no right padding. All
 * others get single spacing on both sides. The span count comes from a StaggeredGridLayoutManager;
 * any other layout manager counts as one column with no last-row test. No vertical offset is set.
 */
package com.valvovia.canread.main.mall

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.welbefen.util.ext.DimensionUtils

class StaggeredSpacingItemDecoration(
    private val spacing: Int = DimensionUtils.dpToPx(8)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val isFirst = position == 0
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1
        val isStaggered = parent.layoutManager is StaggeredGridLayoutManager

        // 获取StaggeredGridLayoutManager的列数
        val spanCount = if (isStaggered) {
            (parent.layoutManager as StaggeredGridLayoutManager).spanCount
        } else {
            1
        }

        // 第一行都按第一个item处理
        val isFirstRow = if (isStaggered) {
            position < spanCount || isFirst
        } else {
            isFirst
        }

        // 计算当前item是否在最后一行
        val isLastRow = if (isStaggered) {
            // With 10 items and 2 spans, positions 8 and 9 pass, because they need a position
            // of at least 8.
            position >= spanCount && position >= (parent.adapter?.itemCount ?: Int.MAX_VALUE) - spanCount
        } else {
            false
        }

        // 主方向（水平）设置 margin
        if (isFirstRow) {
            outRect.left = 0
            outRect.right = spacing
        } else if (isLast || isLastRow) {

            outRect.left = spacing
            outRect.right = 0
        } else {
            outRect.left = spacing
            outRect.right = spacing
        }

        // 副方向（垂直）不设置 margin
    }
}
