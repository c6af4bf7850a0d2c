/*
 * Shows a list of books as rows with cover, title, description and an optional type tag, and opens
 * a book's detail page when a row is tapped. The adapter owns a single book list that callers fill
 * with appendBooks or replaceBooks, plus four tracking values that callers set before rows are
 * bound. Each bind hands the whole list and the current tracking values to the view holder. The
 * holder uses them to build the click action and the click tracking event.
 */
package com.valvovia.canread.main.banner

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.AdapterMoreItemBinding
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.canread.net.MorePageNovelClickEvent
import com.valvovia.canread.widget.CanreadSimpleDrawView
import com.valvovia.fanread.EntranceActivity
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.ClickUtils

/**
 * The four tracking values default to empty strings and can be changed later through the setters.
 */
class BookBannerAdapter(
    private var tabId: String? = "",
    private var tabName: String? = "",
    private var pagePos: String? = "",
    private var mallId: String? = "",
) :
    RecyclerView.Adapter<BookBannerAdapter.MoreItemViewHolder>() {
    /**
     * The only data source: getItemCount and every bind read this list, so rows and positions
     * always match it.
     */
    private val books = ArrayList<Book>()

    /**
     * Adds to the end and redraws every row, so rows already on screen are bound again; an empty
     * list still triggers a redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun appendBooks(lists: List<Book>) {
        books.addAll(lists)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MoreItemViewHolder, position: Int) {
        // The listener captures these values when the row is bound, so a setter only affects rows
        // bound after it is called.
        holder.bind(position, books, tabId, tabName, pagePos, mallId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreItemViewHolder {
        val holder: MoreItemViewHolder = MoreItemViewHolder(
            AdapterMoreItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
        return holder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceBooks(lists: List<Book>) {
        books.clear()
        books.addAll(lists)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return books.size
    }

    /**
     * None of these setters calls notify, so rows already on screen keep their old values until
     * they are bound again.
     */
    fun setTabId(tabId: String?) {
        this.tabId = tabId
    }

    fun setPagePos(pagePos: String?) {
        this.pagePos = pagePos
    }

    fun setTabName(tabName: String?) {
        this.tabName = tabName
    }

    fun setMallId(mallId: String?) {
        this.mallId = mallId
    }

    class MoreItemViewHolder(val binding: AdapterMoreItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val cover: CanreadSimpleDrawView = binding.simpleDrawView
        val title: TextView = binding.textView3
        val desc: TextView = binding.textView
        val tag: TextView = binding.textView2
        fun bind(
            position: Int,
            data: ArrayList<Book>,
            tabId: String?,
            tabName: String?,
            pagePos: String?,
            mallId: String?,
        ) {
            val book = data[position]
            cover.setImageURI(book.coverUrl)
            title.text = book.title
            desc.text = book.description
            // When the type has no name (lookup returns null), the tag is removed from the layout
            // with GONE instead of being left blank.
            BookTypeLookup.getTypeNameOf(book.type)?.let {
                tag.visibility = View.VISIBLE
                tag.text = it
            } ?: run {
                tag.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                // Nothing happens when EntranceActivity.instance or its get() is null, or when
                // ClickUtils.isValidClick() returns false.
                EntranceActivity.instance?.get()?.let { activity ->
                    if (ClickUtils.isValidClick()) {
                        val selectedBook = book.mId.toString()
                        // Ids are listed in adapter order, so position points at the tapped book;
                        // for example, a tap on the third of five rows passes position 2 with all
                        // five ids.
                        val bookIds = arrayListOf<Long>().apply {
                            data.forEach {
                                add(it.mId)
                            }
                        }
                        BookInfoActivity.startWithIdList(
                            activity,
                            bookIds,
                            position,
                            mallId,
                            pagePos = pagePos,
                            tabId = tabId,
                            tabName = tabName,
                            contentId = selectedBook
                        )
                        // The event is sent only after the detail page start call returns; it uses
                        // the same tracking values captured at bind time.
                        Trackers.sendTrackData(
                            MorePageNovelClickEvent(
                                mall_id = mallId,
                                content_id = selectedBook,
                                novel_id = "${book.mId}",
                                tab_id = tabId,
                                tab_name = tabName,
                                page = pagePos,
                            )
                        )
                    }
                }
            }
        }
    }
}
