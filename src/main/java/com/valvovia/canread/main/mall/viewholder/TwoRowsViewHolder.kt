/*
 * Lays out a crosswise mall row as a two-row horizontal grid, keeping the adapter
 * CrosswiseViewHolder supplies.
 */
package com.valvovia.canread.main.mall.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

class TwoRowsViewHolder(itemView: View, tabName:String?,tabId:Int) : CrosswiseViewHolder(itemView,tabId, tabName) {


    override val layoutManager = GridLayoutManager(itemView.context, 2, GridLayoutManager.HORIZONTAL, false)

}
