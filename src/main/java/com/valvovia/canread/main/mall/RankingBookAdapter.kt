/*
 * Shows ranked books in a single view type. Each row is bound through RankingBookViewHolder, and
 * taps go to the optional callback given at construction. setBooks replaces the data and rebinds
 * every row.
 */
package com.valvovia.canread.main.mall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemRankingTowColumnsBinding
import com.valvovia.readbook.data.entities.Book

class RankingBookAdapter(itemClick: ((Book) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val books = ArrayList<Book>()
    private val itemClickListener: ((Book) -> Unit)?

    init {

        itemClickListener = itemClick
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RankingBookViewHolder {
        val binding = ItemRankingTowColumnsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RankingBookViewHolder(binding)
    }

    /**
     * Only RankingBookViewHolder instances are bound; a holder of any other type is left as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RankingBookViewHolder -> {
                holder.bind(books, position, itemClickListener)
            }
        }
    }

    override fun getItemCount(): Int {
        return books.size
    }

    /**
     * The list is copied, so the caller can reuse or change data afterwards without affecting what
     * is shown.
     */
    fun setBooks(data: List<Book>)   {
        books.clear()
        books.addAll(data)
        notifyDataSetChanged()
    }
}
