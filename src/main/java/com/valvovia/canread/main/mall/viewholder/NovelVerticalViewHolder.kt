/*
 * Binds one book from a list into a vertical mall row, filling its cover, title, description, tag
 * view and a type label. A click opens book details with the ids of the whole list, starting at
 * the clicked position, and then sends a click event. updateTextColors sets the three text colors
 * from the night setting or the theme model. refreshData does not call updateTextColors, so
 * callers must call it themselves when colors need to change.
 */
package com.valvovia.canread.main.mall.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.canread.net.MallPageRecClickEvent
import com.valvovia.canread.widget.BookTagView
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.util.setOnSafeClickListener
import com.facebook.drawee.view.SimpleDraweeView

class NovelVerticalViewHolder(
    itemView: View,
    val tabId: Int,
    val tabName: String?,
    val mallId: Int
) : MallItemViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val detailView: TextView = itemView.findViewById(R.id.tv_detail)
    private val tagView: TextView = itemView.findViewById(R.id.tv_tag)
    private val coverView: SimpleDraweeView = itemView.findViewById(R.id.sdv_cover)
    val bookTagView:BookTagView = itemView.findViewById<BookTagView>(R.id.book_tag_view)
    /**
     * position must be a valid index into verticalNovelList, or the lookup throws.
     */
    fun refreshData(verticalNovelList: List<Book>,position:Int) {
        val book = verticalNovelList[position]

        val coverUrl = book.coverUrl
        coverView.setImageURI(coverUrl)

        titleView.text = book.title

        detailView.text = book.description

        bookTagView.setBook(book)

        val type = BookTypeLookup.getTypeNameOf(book.type)
        // The label is shown only when the lookup returns a name; GONE also removes the space the
        // label would take up.
        if (type != null) {
            tagView.visibility = View.VISIBLE
            tagView.text = type
        } else {
            tagView.visibility = View.GONE
        }

        // The listener is replaced on each bind and keeps the list, position and book from that
        // bind.
        itemView.setOnSafeClickListener {
            // Without an EntranceActivity instance the click does nothing: neither navigation nor
            // tracking runs.
            EntranceActivity.instance?.get()?.let {
                // With a list of 4 books and position 2, all 4 ids are passed with index 2, and
                // startBookId is the id of the third book.
                val visibleBookIds = verticalNovelList.map { it.mId }
                BookInfoActivity.Launcher.startWithIdList(
                    it,
                    visibleBookIds,
                    position,
                    mallId.toString(),
                    pagePos = "discover",
                    tabId = tabId.toString(),
                    tabName = tabName,
                    startBookId = book.mId.toString()
                )

                Trackers.sendTrackData(
                    MallPageRecClickEvent(
                        tabId,
                        tabName,
                        mall_id = mallId.toString(),
                        novel_id = book.mId.toString(),
                        content_id = book.mId.toString(),
                        track_id = book.traceId,
                    )
                )
            }
        }
    }
    fun updateTextColors() {
        val context = itemView.context
        val canreadConfig = CanreadConfig
        when {
            // The night theme is checked first, so it overrides any theme model.
            canreadConfig.isNightTheme() -> {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.night_title_text))
                tagView.setTextColor(ContextCompat.getColor(context, R.color.night_detail_text))
                detailView.setTextColor(ContextCompat.getColor(context, R.color.night_detail_text))
            }
            else -> when (canreadConfig.getThemeModel()) {
                // Theme models 1 and 2 use a single color for all three texts, while the default
                // case uses separate title and detail colors.
                1 -> {
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.theme_one_text))
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.theme_one_text))
                    detailView.setTextColor(ContextCompat.getColor(context, R.color.theme_one_text))
                }
                2 -> {
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.theme_two_text))
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.theme_two_text))
                    detailView.setTextColor(ContextCompat.getColor(context, R.color.theme_two_text))
                }
                else -> {
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.default_title_text))
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.default_detail_text))
                    detailView.setTextColor(ContextCompat.getColor(context, R.color.default_detail_text))
                }
            }
        }
    }
}
