package com.valvovia.readbook.ui.widget

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valvovia.canread.main.mall.viewholder.NovelVerticalViewHolder
import com.valvovia.canread.net.ChapterRecClickEvent
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.welbefen.util.ext.DimensionUtils

class ChapterEndAdapter(data: MutableList<Book>) : BaseBookAdapter(data) {
    override fun getItemCount(): Int {
        return books.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // This reuses the vertical novel item and adjusts its padding and title style once for
        // each created holder.
        val inflateView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_novel_vertical, parent, false)

        inflateView.findViewById<ConstraintLayout>(R.id.novel_content_layout)?.apply {
            // The padding is left 0, top 10dp, right 16dp and bottom 4dp, converted to pixels.
            setPadding(
                0,DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(16),
                DimensionUtils.dpToPx(4))
        }

        inflateView.findViewById<TextView>(R.id.novel_title)?.apply {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }

        // onBindViewHolder casts to this type, so it must stay the only holder created.
        return NovelVerticalViewHolder(
            inflateView,
            -1, "chapter_end", -1
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val book = books.getOrNull(position) ?: return
        (holder as NovelVerticalViewHolder).apply {
            // refreshData receives the whole list and the position rather than the single book.
            refreshData(books, position)
            updateTextColors()
            bookTagView.setBook(book)
        }

        holder.itemView.setOnClickListener {
            onChapterClick(book, it)
        }
    }

    private fun onChapterClick(book: Book, view: View) {
        // With no callback set, a click neither notifies anyone nor sends a tracking event.
        callBack?.let {
            it.onRecommendClick(book)

            // 超级埋点
            val currentBookId = it.readBookSourceProvider().currentBook()?.mId
            // The chapter id falls back to empty when the chapter list is null or the current
            // index is out of range.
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
}
