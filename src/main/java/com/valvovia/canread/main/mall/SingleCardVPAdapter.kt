/*
 * Binds a list of books into single-card pages, each showing text, a cover image and a click
 * action that hands the tapped book to onItemClickListener.
 */
package com.valvovia.canread.main.mall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemLayoutSingleCardViewpager2Binding
import com.valvovia.readbook.data.entities.Book
import com.valvovia.util.setOnSafeClickListener

class SingleCardVPAdapter(
        var onItemClickListener: ((Book) -> Unit)? = null
) : ListAdapter<Book, SingleCardVPAdapter.ViewHolder>(BookDiffCallback) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemLayoutSingleCardViewpager2Binding.inflate(
                LayoutInflater.from(parent.context), parent, false))
    }

    class ViewHolder(val binding: ItemLayoutSingleCardViewpager2Binding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(book: Book?, onclick: ((Book) -> Unit)?) {
            // A null item leaves the holder's views as they were after any earlier bind.
            book ?: return
            // authorText receives the title and titleText the description, as written here.
            binding.authorText.text = book.title
            binding.titleText.text = book.description
            binding.picture.setImageURI(book.coverUrl)
            // The listener is captured at bind time, so replacing onItemClickListener affects only
            // holders bound afterwards.
            binding.root.setOnSafeClickListener { onclick?.invoke(book) }
        }
    }
}
