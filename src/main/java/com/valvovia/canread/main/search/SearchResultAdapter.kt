/*
 * Shows search results as book rows and highlights the current keyword in each title. The keyword
 * and highlight color are set through setKeyWord and setTextColor; neither setter redraws, so they
 * take effect on the next bind. addBooks appends, replaceBooks swaps and clearBooks empties the
 * list. A row tap goes through the companion onItemClick, which opens the detail screen with all
 * loaded ids and sends a tracking event.
 */
package com.valvovia.canread.main.search

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.net.SearchListClickEvent
import com.valvovia.canread.widget.BookTagView
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.ClickUtils
import com.valvovia.util.formatCompactCount
import com.facebook.drawee.view.SimpleDraweeView
import util.ActivityResolver
import java.util.Locale

class SearchResultAdapter : RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder>() {

    private val books = ArrayList<Book>()
    /**
     * Stored lowercased so highlightKeyword can match it against a lowercased title.
     */
    private var keyWord: String = ""
    /**
     * A color int; it stays 0 until setTextColor is called.
     */
    private var textColor: Int = 0

    class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: SimpleDraweeView = itemView.findViewById(R.id.sdv_cover)
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val desc: TextView = itemView.findViewById(R.id.tv_desc)
        val tag: TextView = itemView.findViewById(R.id.tv_tag)
        val readCount: TextView = itemView.findViewById(R.id.tv_read_count)
        val tagView: BookTagView = itemView.findViewById(R.id.book_tag_view)
    }

    override fun getItemCount(): Int = books.size

    /**
     * Styles only the first occurrence, found in the lowercased title, as bold text in textColor.
     * For example, keyword "sea" in "Deep Sea Tales" matches at index 5, so characters 5 to 8 of
     * the original text get the span.
     */
    private fun highlightKeyword(tv: TextView, text: String) {
        val lowerCase = text.lowercase(Locale.getDefault())
        val position = lowerCase.indexOf(keyWord, 0, false)
        val ssBuilder = SpannableString(text)
        // With no match the title is set as a plain string, which drops any span left by a
        // recycled holder.
        if (position >= 0) {
            ssBuilder.setSpan(object : CharacterStyle() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = textColor
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            }, position, position + keyWord.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tv.text = ssBuilder
        } else {
            tv.text = text
        }
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        val book = books[position]
        holder.cover.setImageURI(book.coverUrl)
        // A blank keyword skips the span work and shows the plain title.
        if (keyWord.isBlank()) {
            holder.title.text = book.title
        } else {
            highlightKeyword(holder.title, book.title)
        }
        holder.desc.text = book.description
        holder.tag.text = book.penName
        holder.readCount.text = formatCompactCount(book.userViews)
        // The listener captures the position as of this bind.
        holder.itemView.setOnClickListener { v ->
            onItemClick(this, position, book, v)
        }
        holder.tagView.setBook(book)
    }

    fun setKeyWord(keyWord: String) {
        this.keyWord = keyWord.lowercase(Locale.getDefault())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.au, parent, false)
        return SearchResultViewHolder(view)
    }

    fun addBooks(novels: Collection<Book>?) {
        // Null or empty input is ignored without a redraw.
        if (!novels.isNullOrEmpty()) {
            books.addAll(novels)
            notifyDataSetChanged()
        }
    }

    fun clearBooks() {
        if (books.isNotEmpty()) {
            books.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike addBooks, this redraws even when the input is null and the list ends up empty.
     */
    fun replaceBooks(novels: Collection<Book>?) {
        books.clear()
        if (novels != null) {
            books.addAll(novels)
        }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Builds the id list from the adapter's whole list at click time, while position comes
         * from bind. Nothing happens if ClickUtils blocks the click or no activity is found for
         * the view.
         */
        fun onItemClick(adapter: SearchResultAdapter, position: Int, data: Book, view: View) {
            if (ClickUtils.canClick()) {
                ActivityResolver.findActivity(view)?.let {
                    val idList = ArrayList(adapter.books.map { elem -> elem.mId })
                    BookInfoActivity.Launcher.startWithIdList(
                        it,
                        idList,
                        curIndex = position,
                        pagePos = "search",
                        startBookId = data.mId.toString()
                    )
                    Trackers.sendTrackData(SearchListClickEvent(data.mId.toString(), position))
                }
            }
        }
    }
}
