/*
 * Base for the reader's page adapters: a ListAdapter over TextPage items, diffed by
 * ReadItemDiffCallback, where each item's view type is its page's own viewType.
 */
package com.valvovia.readbook.ui.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.readbook.ui.ReaderViewCallBack
import page.TextPage

abstract class BaseReadBookAdapter :
    ListAdapter<TextPage, RecyclerView.ViewHolder>(ReadItemDiffCallback) {


    /**
     * Shared by every adapter instance; both start at -1 and are passed into each text page bind.
     */
    companion object {
        var contentWidth = -1
        var contentHeight = -1
    }

    var callback : ReaderViewCallBack ?= null

    val currentItems: List<TextPage>
        get() = currentList

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType
    }
}
