/*
 * Lays out a crosswise mall row as a three-row horizontal grid, replacing the parent's adapter
 * with a ThreeRowsItemAdapter.
 */
package com.valvovia.canread.main.mall.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.valvovia.canread.main.mall.ThreeRowsItemAdapter

class ThreeRowsViewHolder(itemView: View,tabId:Int, tabName:String?) : CrosswiseViewHolder(itemView,tabId, tabName) {

    override val adapter = ThreeRowsItemAdapter()

    override val layoutManager = GridLayoutManager(itemView.context, 3, GridLayoutManager.HORIZONTAL, false)

}
