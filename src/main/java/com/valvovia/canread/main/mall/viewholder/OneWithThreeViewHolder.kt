/*
 * Fills a featured-book card from the first entry of a mall template: the cover, the type name
 * from BookTypeLookup, the title, the description and the tags all come from that one book.
 * Tapping the card opens the book detail screen through the current entrance activity, then sends
 * a recommendation click event with the tab, the mall id and the book's trace id. The views are
 * looked up once at construction, so refreshOneWithThree can run again on each rebind.
 */
package com.valvovia.canread.main.mall.viewholder

import android.view.View
import android.widget.TextView
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.canread.net.MallPageRecClickEvent
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.widget.BookTagView
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.setOnSafeClickListener
import com.facebook.drawee.view.SimpleDraweeView

class OneWithThreeViewHolder(itemView: View, val tabId: Int, val tabName: String?): CrosswiseViewHolder(itemView, tabId, tabName) {
    val coverView = itemView.findViewById<SimpleDraweeView>(R.id.sdv_cover)
    val tagView = itemView.findViewById<TextView>(R.id.tv_tag)
    val detailView = itemView.findViewById<TextView>(R.id.tv_detail)
    val firstBookTitleView = itemView.findViewById<TextView>(R.id.tv_first_book_title)
    val firstBookView = itemView.findViewById<View>(R.id.v_first_book)
    val bookTagView = itemView.findViewById<BookTagView>(R.id.book_tag_view)

    fun refreshOneWithThree(data: MallTemplate<Book>) {
        // A null or empty list returns before any view is touched, so the card keeps whatever the
        // previous bind put in it.
        val list = data.list ?: return
        val book = list.firstOrNull() ?: return
        coverView.setImageURI(book.coverUrl)
        tagView.text = BookTypeLookup.getTypeNameOf(book.type)
        firstBookTitleView.text = book.title
        detailView.text = book.description
        bookTagView.setBook(book)
        // The listener is replaced on each refresh and captures this book, so a click always
        // reports the book now shown.
        firstBookView.setOnSafeClickListener {
            EntranceActivity.instance?.get()?.let { activity ->
                BookInfoActivity.startWithNovelId(
                    activity,
                    book.mId,
                    data.mallId.toString(),
                    "discover",
                    tabId.toString(),
                    tabName,
                    book.mId.toString()
                )
            }
            // This is built outside the activity check, so the click is tracked even when no
            // entrance activity is available and nothing opens.
            val traceBtnClickEvent = MallPageRecClickEvent(
                tabId,
                tabName,
                data.mallId.toString(),
                book.mId.toString(),
                book.mId.toString(),
                book.traceId
            )

            Trackers.sendTrackData(traceBtnClickEvent)
        }
    }
}
