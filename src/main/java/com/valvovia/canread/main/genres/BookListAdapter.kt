/*
 * Shows a list of books as RecyclerView rows from item_genre_book, filling in cover, title,
 * description, pen name, a compact read count and tags. The list can be appended to or replaced,
 * and every change refreshes the whole list. When keyword is not blank, the first case-insensitive
 * match in each title is drawn bold in the highlight colour. A row click passes the book, its
 * position and the ids of all listed books to itemClickListener.
 */
package com.valvovia.canread.main.genres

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
import com.valvovia.canread.widget.BookTagView
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.util.ClickUtils
import com.valvovia.util.formatCompactCount
import com.facebook.drawee.view.SimpleDraweeView
import util.ActivityResolver
import java.util.Locale

/**
 * Adapter for the genre book list, highlighting the search keyword in titles.
 */
class BookListAdapter(
    private var itemClickListener: ((Book, Int, List<Long>) -> Unit)?
) : RecyclerView.Adapter<BookListAdapter.BookViewHolder>() {

    private val books = ArrayList<Book>()
    var keyword: String = ""
    private var highlightColor: Int = 0

    fun addBooks(novels: Collection<Book>?) {
        // Null or empty input changes nothing and skips the refresh; otherwise the books are added
        // after the existing ones.
        if (novels.isNullOrEmpty().not()) {
            books.addAll(novels!!)
            notifyDataSetChanged()
        }
    }

    /**
     * The list is cleared first, so null input leaves it empty and still refreshes it.
     */
    fun replaceBooks(novels: Collection<Book>?) {
        books.clear()
        if (novels != null) {
            books.addAll(novels)
        }
        notifyDataSetChanged()
    }

    fun getHighlightColor(): Int {
        return highlightColor
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getBooks(): ArrayList<Book> {
        return books
    }

    override fun getItemCount(): Int {
        return books.size
    }

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        val data = books[position]
        holder.coverView.setImageURI(data.coverUrl)
        // A keyword that is empty or only whitespace shows the plain title.
        if (keyword.isNotBlank()) {
            highlightKeyword(holder.titleView, data.title)
        } else {
            holder.titleView.text = data.title
        }
        holder.descView.text = data.description
        holder.authorView.text = data.penName
        holder.readCountView.text = data.userViews.formatCompactCount()
        // The listener is set again on each bind, so the position reported is the one at bind
        // time.
        holder.itemView.setOnClickListener {
            // The click is dropped unless ClickUtils.isSafeClick returns true and an Activity can
            // be found from the clicked view.
            if (ClickUtils.isSafeClick()) {
                val activity = ActivityResolver.findActivity(it)
                if (activity != null) {
                    // The ids are taken from the current list at click time, in adapter order.
                    itemClickListener?.invoke(data, position, books.map { it.mId })
                }
            }
        }
        holder.bookTagView.setBook(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        return BookViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_genre_book, parent, false))
    }

    class BookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverView: SimpleDraweeView = itemView.findViewById(R.id.sdv_cover)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val descView: TextView = itemView.findViewById(R.id.tv_desc)
        val authorView: TextView = itemView.findViewById(R.id.tv_tag)
        val readCountView: TextView = itemView.findViewById(R.id.tv_read_count)
        val bookTagView: BookTagView = itemView.findViewById(R.id.book_tag_view)
    }

    /**
     * Matches using the default locale's lowercase forms, so title "Dark Moon" with keyword "moon"
     * gives index 5 and styles characters 5 to 9.
     */
    fun highlightKeyword(tv: TextView, text: String) {
        val format = text.lowercase(Locale.getDefault())
        val results = format.indexOf(keyword.lowercase(Locale.getDefault()))
        val textSpan = SpannableString(text)
        if (results >= 0) {
            val boldFormatCharacterStyle: CharacterStyle = object : CharacterStyle() {
                override fun updateDrawState(tp: TextPaint) {
                    tp.color = getHighlightColor()
                    tp.typeface = Typeface.DEFAULT_BOLD
                }
            }
            // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join it, but not text
            // inserted at its end.
            textSpan.setSpan(boldFormatCharacterStyle, results, results + keyword.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tv.text = textSpan
        } else {
            // Setting plain text also clears a span left on a recycled view.
            tv.text = text
        }
    }
}
