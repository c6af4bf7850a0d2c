/*
 * Shows a growing list of books in a RecyclerView, filling each row with cover, title,
 * description, compact read count and an optional type tag. The adapter owns the book list:
 * appendBooks adds to it, replaceBooks swaps it, and both redraw every row. The four tab and page
 * values set on the adapter are passed into each bind call. On a row tap they go both to the book
 * detail launch and to a click tracking event, together with the ids of all loaded books and the
 * tapped position.
 */
package com.valvovia.canread.main.more

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.AdapterMoreItemBinding
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.canread.net.MorePageNovelClickEvent
import com.valvovia.fanread.EntranceActivity
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.ClickUtils
import com.valvovia.util.formatCompactCount

/**
 * The four context values are mutable vars, so a change reaches only rows bound afterwards; rows
 * already bound keep the values captured in their click listeners.
 */
class MoreAdapter(
    var tabId: String? = "",
    var tabName: String? = "",
    var pagePos: String? = "",
    var mallId: String? = "",
) : RecyclerView.Adapter<MoreAdapter.MoreViewHolder>() {

    /**
     * Backing list that bind reads by position; only appendBooks and replaceBooks change it.
     */
    private val books = ArrayList<Book>()

    class MoreViewHolder(val moreItemBinding: AdapterMoreItemBinding) :
        RecyclerView.ViewHolder(moreItemBinding.root) {
        val cover = moreItemBinding.simpleDrawView
        val title = moreItemBinding.textView3
        val desc = moreItemBinding.textView
        val tag = moreItemBinding.textView2
        val readCount = moreItemBinding.textView1
        val tagView = moreItemBinding.bookTagView

        private fun openBookDetail(
            book: Book,
            data: ArrayList<Book>,
            position: Int,
            mallId: String?,
            pagePos: String?,
            tabId: String?,
            tabName: String?,
            view: View?,
        ) {
            // Runs only when EntranceActivity.instance yields an activity and ClickUtils allows
            // the click; otherwise the tap does nothing, not even tracking.
            EntranceActivity.instance?.get()?.let {
                if (ClickUtils.canClick()) {
                    val mBookInfo = book.mId.toString()
                    // The detail screen gets every loaded book id plus the tapped index, e.g. with
                    // 20 books loaded, a tap on row 3 passes a 20-id list and position 3.
                    val idList = ArrayList(data.map { it.mId })
                    BookInfoActivity.Launcher.startWithIdList(
                        it,
                        idList,
                        position,
                        mallId,
                        pagePos = pagePos,
                        tabId = tabId,
                        tabName = tabName,
                        contentId = mBookInfo,
                    )
                    Trackers.sendTrackData(
                        MorePageNovelClickEvent(
                            mallId,
                            mBookInfo,
                            book.mId.toString(),
                            tabId,
                            tabName,
                            pagePos
                        )
                    )
                }
            }
        }

        fun bind(
            position: Int, data: ArrayList<Book>,
            tabId: String?, tabName: String?, pagePos: String?, mallId: String?,
        ) {
            val book = data[position]
            cover.setImageURI(book.coverUrl)
            title.text = book.title
            desc.text = book.description
            readCount.text = formatCompactCount(book.userViews)

            // A null type name hides the tag, so a recycled holder never keeps a previous book's
            // tag text.
            BookTypeLookup.getTypeNameOf(book.type)?.let {
                tag.visibility = View.VISIBLE
                tag.text = it
            } ?: run {
                tag.visibility = View.GONE
            }

            // Replaced on every bind, so the listener always holds the current row's book and
            // position.
            moreItemBinding.root.setOnClickListener { view ->
                openBookDetail(book, data, position, mallId, pagePos, tabId, tabName, view)
            }
            tagView.setBook(book)
        }
    }

    /**
     * Each append redraws the whole list rather than only the newly added range.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun appendBooks(lists: List<Book>) {
        books.addAll(lists)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = books.size

    override fun onBindViewHolder(holder: MoreViewHolder, position: Int) {
        holder.bind(position, books, tabId, tabName, pagePos, mallId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreViewHolder {
        val binding = AdapterMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoreViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceBooks(lists: List<Book>) {
        books.clear()
        books.addAll(lists)
        notifyDataSetChanged()
    }
}
