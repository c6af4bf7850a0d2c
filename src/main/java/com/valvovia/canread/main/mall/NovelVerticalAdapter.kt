/*
 * Lists books in the item_novel_vertical layout, passing the whole list and the position to each
 * holder's refreshData.
 */
package com.valvovia.canread.main.mall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.main.mall.viewholder.NovelVerticalViewHolder
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book

class NovelVerticalAdapter : RecyclerView.Adapter<NovelVerticalViewHolder>() {
    /**
     * Assigning books does not notify the adapter; the caller must trigger a refresh after setting
     * it.
     */
    var books: List<Book> = emptyList()
    var tabIndex: Int = -1
    var category: String? = null
    var layoutType = 0

    override fun getItemCount(): Int {
        return books.size
    }

    override fun onBindViewHolder(holder: NovelVerticalViewHolder, position: Int) {
        holder.refreshData(books, position)
    }

    /**
     * tabIndex, category and layoutType are read only when a holder is created, so later changes
     * reach new holders but not recycled ones.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NovelVerticalViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_novel_vertical, parent, false)
        return NovelVerticalViewHolder(view, tabIndex, category, layoutType)
    }
}
