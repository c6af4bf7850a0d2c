/*
 * Shows recommended books using the books and sectionName state from BookListAdapter. Tapping a
 * cover or title reopens BookInfoActivity over the whole list at the tapped index and closes the
 * current screen. The second text view shows a compact view count rather than an author name.
 */
package com.valvovia.canread.detail

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.valvovia.canread.main.mall.BookListAdapter
import com.valvovia.canread.main.mall.BookViewHolder
import com.valvovia.canread.net.DetailRecClickEvent
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.formatCompactCount
import com.valvovia.util.setOnSafeClickListener

class CrosswiseBookDetailRecommendAdapter(
    val activity: FragmentActivity?,
    private var homeId: String? = "",
    private val startBookId: String? = null
) : BookListAdapter() {

    /**
     * A null list is ignored and the current books stay shown. Otherwise the list replaces books
     * by reference and every row is rebound.
     */
    fun setBooks2(list: List<Book>?) {
        if (list == null) {
            return
        }
        books = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.dd, null)
        return BookViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return books.size
    }

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        val book = books[position]
        holder.title.text = book.title
        holder.authorName?.text = formatCompactCount(book.userViews)
        holder.cover.setImageURI(book.coverUrl)
        // The cover and the title both open the same book through the safe-click helper.
        holder.cover.setOnSafeClickListener {
            openBook(book, position)
        }
        holder.title.setOnSafeClickListener { openBook(book, position) }
        holder.tag?.setBook(book)
    }

    private fun openBook(book: Book, pos: Int) {
        // Works only when hosted by BookInfoActivity; with any other activity, or none, the tap
        // does nothing.
        if (activity == null || activity !is BookInfoActivity) {
            return
        }
        // An empty or null homeId falls back to sectionName, and that value is kept for later
        // taps.
        if (TextUtils.isEmpty(homeId)) {
            homeId = sectionName
        }

        // Every book id is passed with the tapped index so the new screen can page through the
        // same list; for example, tapping the third of five books opens it at index 2.
        BookInfoActivity.startWithIdList(
            activity,
            books.map { it.mId },
            pos,
            mallId = homeId,
            startBookId,
            pagePos = "detail",
            contentId = book.mId.toString(),
        )

        // The current screen finishes so the new detail screen replaces it. The click event is
        // sent only when sectionName is set, with the book id used for both ids.
        activity.finish()
        sectionName?.let {
            Trackers.sendTrackData(DetailRecClickEvent(it, book.mId.toString(), book.mId.toString()))
        }
    }
}
