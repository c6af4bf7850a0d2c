package com.valvovia.canread.record

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemRecordBinding
import com.valvovia.canread.main.mall.BookDiffCallback
import com.valvovia.readbook.data.entities.Book

/**
 * The reading history: each row shows a book's cover, title, the chapter read last and the
 * author; a tap hands the book to the click listener.
 */
class RecordAdapter : ListAdapter<Book, RecordAdapter.RecordViewHolder>(BookDiffCallback) {

    private var onItemClick: ((Book) -> Unit)? = null

    class RecordViewHolder(val binding: ItemRecordBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (Book) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder =
        RecordViewHolder(ItemRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val book = getItem(position)
        with(holder.binding) {
            coverImage.setImageURI(book.coverUrl)
            tagView.setBook(book)
            textView1.text = book.title
            textView2.text = book.durChapterTitle
            textView3.text = book.authorInfo?.penName
            root.setOnClickListener { onItemClick?.invoke(book) }
        }
    }
}
