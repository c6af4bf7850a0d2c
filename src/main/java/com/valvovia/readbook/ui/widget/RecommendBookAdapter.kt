/*
 * Adapter for recommended books in the read-flag layout. Each row shows the title, cover, an
 * optional type name and the book tag, with text colored for the day or night theme. A click
 * forwards the book to callBack and sends a ChapterRecClickEvent built from the reader's current
 * book and chapter index. Without a callback, a click has no effect.
 */
package com.valvovia.readbook.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valvovia.canread.databinding.ItemReadFlagRecommendBookBinding
import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.canread.net.ChapterRecClickEvent
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers

class RecommendBookAdapter(data: MutableList<Book>) : BaseBookAdapter(data) {
    override fun getItemCount(): Int {
        return books.size
    }

    /**
     * The return type is narrowed to RecommendBookViewHolder, which Kotlin allows for an override.
     * This is what makes the cast in onBindViewHolder hold.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendBookViewHolder {
        return RecommendBookViewHolder(
            ItemReadFlagRecommendBookBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside the list return early, without binding or setting a listener.
        val book = books.getOrNull(position) ?: return
        (holder as RecommendBookViewHolder).bindBook(book)
        holder.itemView.setOnClickListener {
            onBookClick(book, it)
        }
    }

    private fun onBookClick(book: Book, view: View) {
        // Without a callback, neither the click handling nor the tracking event runs.
        callBack?.let {
            it.onRecommendClick(book)

            // 超级埋点
            val currentBookId = it.readBookSourceProvider().currentBook()?.mId
            // If the chapter list is null or the current index is outside it, chapterId falls back
            // to "". A missing current book becomes the text "null".
            val chapterId = it.readBookSourceProvider().chapterList()
                ?.getOrNull(it.readBookSourceProvider().currentChapterIndex())?.chapterId ?: ""
            Trackers.sendTrackData(
                ChapterRecClickEvent(
                    currentBookId.toString(),
                    chapterId.toString(),
                    book.mallId.toString(), book.mId.toString(), book.mId.toString()
                )
            )
        }
    }

    class RecommendBookViewHolder(val itemBinding: ItemReadFlagRecommendBookBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Colors are set on every bind because recycled holders may still carry the colors of the
         * other theme.
         */
        fun bindBook(book: Book) {
            val context = itemBinding.root.context
            if (CanreadConfig.isNightTheme) {
                itemBinding.apply {
                    textView1.setTextColor(ContextCompat.getColor(context, R.color.recommend_title_night))
                    textView2.setTextColor(ContextCompat.getColor(context, R.color.recommend_type_night))
                }
            } else {
                itemBinding.apply {
                    textView1.setTextColor(ContextCompat.getColor(context, R.color.recommend_title))
                    textView2.setTextColor(ContextCompat.getColor(context, R.color.recommend_type))
                }
            }

            itemBinding.textView1.text = book.title
            itemBinding.coverImage.setImageURI(book.coverUrl)

            // When no type name is found, the label is hidden with GONE so it takes no space. The
            // VISIBLE branch is needed again because a recycled holder may have been hidden
            // before.
            val tag = BookTypeLookup.getTypeNameOf(book.type)
            if (tag != null) {
                itemBinding.textView2.visibility = View.VISIBLE
                itemBinding.textView2.text = tag
            } else {
                itemBinding.textView2.visibility = View.GONE
            }

            itemBinding.tagView.setBook(book)
        }
    }
}
