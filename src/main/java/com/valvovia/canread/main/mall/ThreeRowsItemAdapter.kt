/*
 * Binds a ranked book list into rows showing a cover, title, view count, pen name, colored rank
 * number and tag. Tapping the cover or the title opens a book detail screen seeded with every book
 * id in the list and the tapped position. It then sends a click tracking event built from the
 * section fields inherited from BookListAdapter.
 */
package com.valvovia.canread.main.mall

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.net.MallPageRecClickEvent
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.formatCompactCount
import com.valvovia.util.formatMonth
import com.valvovia.util.setOnSafeClickListener

class ThreeRowsItemAdapter : BookListAdapter() {


    override fun getItemCount(): Int {
        return books.size
    }

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        val book = books[position]
        holder.title.text = book.title
        // authorName shows the compact view count and categoryName shows the pen name; both views
        // are nullable and are skipped when null.
        holder.authorName?.text = book.userViews.formatCompactCount()
        holder.cover.setImageURI(book.coverUrl)
        holder.categoryName?.text = book.penName

        holder.rank?.let {
            // The rank is position + 1 formatted by formatMonth; the strings "01" to "03" each get
            // their own color, while "04" and all other values share one.
            val rank = (position + 1).formatMonth()
            when (rank) {
                "01" -> it.setTextAndColor(rank, 0xffd92792.toInt())
                "02" -> it.setTextAndColor(rank, 0xff8d48fe.toInt())
                "03" -> it.setTextAndColor(rank, 0xff3555c5.toInt())
                "04" -> it.setTextAndColor(rank, 0xff484866.toInt())
                else -> it.setTextAndColor(rank, 0xff484866.toInt())
            }
        }

        holder.cover.setOnSafeClickListener {
            openBookDetail(book, position)
        }

        holder.title.setOnSafeClickListener {
            openBookDetail(book, position)
        }

        holder.tag?.setBook(book)
    }

    private fun openBookDetail(book: Book, pos: Int) {
        val context = EntranceActivity.instance?.get()
        if (context != null) {
            // The whole id list, together with pos, lets the detail screen start at the tapped
            // book within this list.
            val bookIdList = books.map { it.mId }
            BookInfoActivity.startWithIdList(
                    context,
                    bookIdList,
                    pos,
                    mallId = sectionName,
                    pagePos = "discover",
                    tabId = sectionIndex.toString(),
                    tabName = sectionId,
                    startBookId = book.mId.toString()
            )
        }

        // Tracking needs a non-null sectionName and runs even when no activity was found for
        // navigation.
        sectionName?.let {
            Trackers.sendTrackData(
                    MallPageRecClickEvent(
                            tab_id = sectionIndex,
                            tab_name = sectionId,
                            mall_id = it,
                            novel_id = book.mId.toString(),
                            content_id = book.mId.toString(),
                            track_id = book.traceId
                    )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        return BookViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.eq, null))
    }
}
