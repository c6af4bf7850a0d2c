/*
 * Binds one book into a mall list where the novel rows come after the recommend templates and one
 * more row. The adapter position is therefore converted to an index into the novel list first, and
 * out-of-range positions are ignored. Besides the cover, title, description, type label and tag
 * view, it shows a compact read count. The last novel row gets its own background drawable. A
 * click opens book details over the whole novel list and sends a click event, but only while an
 * EntranceActivity instance exists.
 */
package com.valvovia.canread.main.mall.viewholder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.canread.net.MallPageRecClickEvent
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.widget.BookTagView
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.formatCompactCount
import com.valvovia.util.setOnSafeClickListener
import com.facebook.drawee.view.SimpleDraweeView

class NovelViewHolder(
    itemView: View,
    val tabId: Int,
    val tabName: String?,
    val mallId: Int
) : MallItemViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val detailView: TextView = itemView.findViewById(R.id.tv_detail)
    private val tagView: TextView = itemView.findViewById(R.id.tv_tag)
    private val coverView: SimpleDraweeView = itemView.findViewById(R.id.sdv_cover)
    private val layoutNovel: ConstraintLayout = itemView.findViewById(R.id.layout_novel)
    private val readCountView: TextView = itemView.findViewById(R.id.tv_read_count)
    /**
     * This view is nullable, so when the layout has no such view the tag step is skipped.
     */
    private val bookTagView:BookTagView? = itemView.findViewById<BookTagView>(R.id.book_tag_view)

    fun refreshData(verticalNovelList: List<com.valvovia.readbook.data.entities.Book>,position:Int,recommendList: List<MallTemplate<*>>) {
        // With 2 recommend templates, position 3 maps to index 0, because the templates and one
        // extra row come first.
        val index = position - recommendList.size - 1
        // Out-of-range positions return early, so the holder keeps the content and click listener
        // from its previous bind.
        if (index < 0 || index > verticalNovelList.size - 1) {
            return
        }
        val book  = verticalNovelList[index]

        val coverUrl = book.coverUrl
        coverView.setImageURI(coverUrl)

        titleView.text = book.title

        detailView.text = book.description

        readCountView.text = formatCompactCount(book.userViews)

        bookTagView?.setBook(book)

        val type = BookTypeLookup.getTypeNameOf(book.type)
        if (type != null) {
            tagView.visibility = View.VISIBLE
            tagView.text = type
        } else {
            tagView.visibility = View.GONE
        }

        // This is the row whose index is the list's last one: with 2 templates and 5 books,
        // position 7 gives index 4.
        if (position == verticalNovelList.size + recommendList.size){
            layoutNovel.setBackgroundResource(R.drawable.mall_item_last_bg)
        }else{
            layoutNovel.setBackgroundResource(R.color.mall_item_bg)
        }

        itemView.setOnSafeClickListener {
            EntranceActivity.instance?.get()?.let {
                val visibleBookIds = verticalNovelList.map { it.mId }
                BookInfoActivity.Launcher.startWithIdList(
                    it,
                    visibleBookIds,
                    position - recommendList.size - 1,
                    mallId.toString(),
                    pagePos = "discover",
                    tabId = tabId.toString(),
                    tabName = tabName,
                    startBookId = book.mId.toString()
                )

                //一本书详情
                Trackers.sendTrackData(
                    MallPageRecClickEvent(
                        tabId,
                        tabName,
                        mall_id = mallId.toString(),
                        novel_id = book.mId.toString(),
                        content_id = book.mId.toString(),
                        track_id = book.traceId
                    )
                )
            }
        }
    }

}
