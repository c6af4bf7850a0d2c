/*
 * Wraps a single ranking template in a RecyclerView as one row handled by RankingViewHolder, with
 * auto scrolling enabled and the caller's LifecycleRegistry passed to it.
 */
package com.valvovia.canread.main.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemRankingBinding
import com.valvovia.canread.main.mall.viewholder.RankingViewHolder
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.readbook.data.entities.Book

class RankingAdapter(private val lifecycleRegistry: LifecycleRegistry)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var books: MallTemplate<Book>? = null

    fun setBooks(books: MallTemplate<Book>?) {
        this.books = books
        notifyDataSetChanged()
    }

    /**
     * One row when a template is set, none when it is null, so setBooks(null) empties the list.
     */
    override fun getItemCount(): Int = if (books == null) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound; onCreateViewHolder only ever creates
        // RankingViewHolder.
        if(holder !is RankingViewHolder) return
        books?.let {
            holder.bindBookInfo(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        val binding = ItemRankingBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RankingViewHolder(
            context,
            binding, enableAutoScroll = true, lifecycleRegistry = lifecycleRegistry
        )
    }
}
