/*
 * Adds horizontal padding around each RecyclerView child by its adapter position. The first item,
 * or the whole first grid row, gets double spacing on the left. The last item, or the last grid
 * row, gets double spacing on the right. All other items get single spacing on both sides. Under a
 * GridLayoutManager, rows come from its span count; any other layout manager counts as one column
 * with no last-row test. No vertical offset is set.
 */
package com.valvovia.canread.main.mall

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welbefen.util.ext.DimensionUtils

class GridSpacingItemDecoration(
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
        // With no adapter the count falls back to 0, so isLast compares the position against -1.
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1
        val isGrid = parent.layoutManager is GridLayoutManager

        // 获取GridLayoutManager的列数
        val spanCount = if (isGrid) {
            (parent.layoutManager as GridLayoutManager).spanCount
        } else {
            1
        }

        // 网格的第一行都按第一个item处理
        val isFirstRow = if (isGrid) {
            position < spanCount || isFirst
        } else {
            isFirst
        }

        // 计算当前item是否在最后一行
        val isLastRow = if (isGrid) {
            // With 10 items and 3 spans, only position 9 passes this test, because it needs a
            // position of at least 9, the start of the last row.
            position >= spanCount && position >= ((parent.adapter?.itemCount ?: Int.MAX_VALUE) - 1) / spanCount * spanCount
        } else {
            false
        }

        // 主方向（水平）设置 margin
        if (isFirstRow) {
            outRect.left = spacing * 2
            outRect.right = spacing
        } else if (isLast || isLastRow) {
            outRect.left = spacing
            outRect.right = spacing * 2
        } else {
            outRect.left = spacing
            outRect.right = spacing
        }

        // 副方向（垂直）不设置 margin，或者可以在外层布局中设置
    }
}
