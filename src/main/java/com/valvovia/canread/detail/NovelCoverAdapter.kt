/*
 * Shows book covers with their tags in a RecyclerView, replaces the whole list on setBooks, and
 * reports taps by position to the callback passed in.
 */
package com.valvovia.canread.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemNovelCover2Binding
import com.valvovia.readbook.data.entities.Book

class NovelCoverAdapter (
        private val clickListener: (Int) -> Unit
): RecyclerView.Adapter<NovelCoverAdapter.NovelCoverViewHolder>() {
    /**
     * A private copy that setBooks clears and refills, so later changes to the caller's list do
     * not show up here.
     */
    private var books = ArrayList<Book>()
    class NovelCoverViewHolder(val binding: ItemNovelCover2Binding): RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return books.size
    }

    override fun onBindViewHolder(holder: NovelCoverViewHolder, position: Int) {
        val book = books[position]
        val binding = holder.binding
        binding.coverView.setImageURI(book.coverUrl)
        // The position is captured at bind time, so the callback receives the index as it stood
        // when the row was bound.
        binding.root.setOnClickListener { clickListener(position) }
        binding.tagView.setBook(book)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NovelCoverViewHolder {
        return NovelCoverViewHolder(ItemNovelCover2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setBooks(lists: List<Book>) {
        books.clear()
        books.addAll(lists)
        // A full refresh rebinds every row, which also refreshes the positions captured by the
        // click listeners.
        notifyDataSetChanged()
    }
}
