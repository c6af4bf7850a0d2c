/*
 * Binds one book into the two-column ranking item: title, pen name, cover, a compact view count,
 * and a sort label whose background depends on the book's sort.
 */
package com.valvovia.canread.main.mall

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemRankingTowColumnsBinding
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.util.formatCompactCount

class RankingBookViewHolder(
    private val binding: ItemRankingTowColumnsBinding
) : RecyclerView.ViewHolder(binding.getRoot()) {
    fun onItemClick(itemClick: ((Book) -> Unit)?, book: Book, view: View) {
        itemClick?.invoke(book)
    }

    fun bind(
        items: List<Book>,
        position: Int,
        itemClick: ((Book) -> Unit)?
    ) {
        // Takes the full list and an index rather than the book itself; position must be inside
        // items.
        val book = items[position]
        binding.textView4.setText(book.title)
        binding.textView1.setText(book.penName)
        binding.coverImage.setImageURI(book.coverUrl)
        binding.textView3.setText(book.userViews.formatCompactCount())
        binding.textView2.setText(book.sortName)

        // 按分类设置标签背景
        val sort = book.sort
        // Sort 2 and 3 get their own backgrounds; any other value falls back to the default one.
        binding.textView2.setBackgroundResource(if (sort == 2) R.drawable.bg_book_sort_2 else if (sort == 3) R.drawable.bg_book_sort_3 else R.drawable.bg_book_sort_default)
        // The listener is set again on every bind so a recycled row reports its current book; a
        // null callback makes taps do nothing.
        itemView.setOnClickListener(View.OnClickListener { view: View ->
            onItemClick(itemClick, book, view)
        })
    }
}
