/*
 * Binds book rows from the inherited books list, showing each book's title, a compact view count,
 * its cover and an optional chapter-progress line. isHotSearch picks the row layout when views are
 * created, and isUpdateCard only controls whether the progress line is visible. Tapping the cover
 * or the title opens the book detail screen with the ids of the whole list and the tapped
 * position. The same tap sends a hot-search event when a search word is set, and a recommendation
 * click event when the section has a name.
 */
package com.valvovia.canread.main.mall

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.net.HotSearchClickEvent
import com.valvovia.canread.net.MallPageRecClickEvent
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.formatCompactCount
import com.valvovia.util.setOnSafeClickListener

class CrosswiseItemAdapter(
    val isHotSearch: Boolean = false,
    val isUpdateCard: Boolean = false
) : BookListAdapter() {

    var hotSearchWord: String? = null

    override fun getItemCount() = books.size


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        val book = books[position]
        holder.title.text = book.title
        // The view named authorName receives the formatted view count, not an author.
        holder.authorName?.text = formatCompactCount(book.userViews)

        holder.cover.setImageURI(book.coverUrl)

        holder.cover.setOnSafeClickListener {
            openBookInfo(book,position)
        }

        holder.title.setOnSafeClickListener {
            openBookInfo(book,position)
        }
        // The progress text is computed even when isUpdateCard hides the view.
        holder.viewCount?.let {
            it.visibility = if (isUpdateCard) View.VISIBLE else View.GONE
            // A completed book shows its current and total chapters, then a resource string. For
            // example, 12 and 30 give "12/30 " followed by that text.
            if (book.isCompleted) {
                val currentChapter = book.currentChapter
                val totalChapters = book.totalChapters
                val wb = it.resources.getString(R.string.mq)
                it.text = "$currentChapter/$totalChapters $wb"
            } else {
                val novelRefreshRate = book.novelRefreshRate
                // The rate is used only when it is present and above zero. A refresh_way of 2
                // picks one plural set for the day word and any other value picks the other.
                // refresh_chapter then selects the plural form of the final text, with the chapter
                // count, the rate and the day word as its format arguments.
                if (novelRefreshRate != null && novelRefreshRate.refresh_rate > 0) {
                    book.novelRefreshRate?.let { rate ->
                        val day: String =
                            if (rate.refresh_way == 2) it.resources.getQuantityString(
                                R.plurals.j,
                                rate.refresh_rate
                            ) else it.resources.getQuantityString(R.plurals.f, rate.refresh_rate)
                        val t = it.resources.getQuantityString(
                            R.plurals.e,
                            rate.refresh_chapter,
                            rate.refresh_chapter,
                            rate.refresh_rate,
                            day
                        )
                        it.text = t
                    }
                } else {
                    it.text = it.resources.getString(R.string.pr, book.totalChapters)
                }
            }
        }
        holder.tag?.setBook(book)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        // Inflating with a null parent means the row root's own XML layout params are not applied.
        val view = if (isHotSearch) {
            LayoutInflater.from(parent.context).inflate(R.layout.dl, null)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.dg, null)
        }
        return BookViewHolder(view)
    }

    private fun openBookInfo(book: Book,position: Int) {
        // If no activity reference is available, nothing happens: there is no navigation and no
        // tracking. The detail screen receives every id in list order plus the tapped position,
        // and sectionIndex and sectionId are passed as tabId and tabName.
        EntranceActivity.instance?.get()?.let { activity ->
            BookInfoActivity.startWithIdList(
                activity,
                books.map { it.mId },
                position,
                sectionName,
                pagePos = "discover",
                tabId = sectionIndex.toString(),
                tabName = sectionId,
                startBookId = book.mId.toString()
            )

            hotSearchWord?.let { Trackers.sendTrackData(HotSearchClickEvent(it,book.mId.toString())) }

            // The book id fills two arguments of the event.
            sectionName?.let {
                Trackers.sendTrackData(
                    MallPageRecClickEvent(
                        sectionIndex,
                        sectionId,
                        it,
                        book.mId.toString(),
                        book.mId.toString(),
                        book.traceId
                    )
                )
            }
        }
    }
}
