/*
 * Binds a mall template into a horizontally paged card carousel with a title and a "more" link.
 * Each bind sets up the ViewPager2 again, submits the book list to its adapter and replaces the
 * click handlers, which capture the current list. A card tap opens the detail screen on that book
 * and reports a recommendation click, and "more" opens the full book list for the mall.
 */
package com.valvovia.canread.main.mall.viewholder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.main.mall.SingleCardVPAdapter
import com.valvovia.canread.main.more.BooksActivity
import com.valvovia.canread.net.MallPageRecClickEvent
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.setOnSafeClickListener
import com.welbefen.util.ext.DimensionUtils

class SingleCardViewHolder(itemView: View, val tabName: String?, val tabId: Int): MallItemViewHolder(itemView) {
    val viewPager = itemView.findViewById<ViewPager2>(R.id.view_pager)
    val titleLayout = itemView.findViewById<View>(R.id.layout_title)
    val titleView = titleLayout.findViewById<TextView>(R.id.tv_title)
    val moreView = titleLayout.findViewById<TextView>(R.id.tv_more)
    val adapter = SingleCardVPAdapter()

    override fun bindBookTemplate(
        data: MallTemplate<Book>,
        lifecycleRegistry: Lifecycle?
    ) {
        super.bindBookTemplate(data, lifecycleRegistry)
        val list = data.list
        // Keeps two pages built on each side of the current one, and the transformer puts a 16 dp
        // gap between neighbouring pages.
        viewPager.offscreenPageLimit = 2
        viewPager.setPageTransformer(MarginPageTransformer(DimensionUtils.dp2px(16)))
        viewPager.adapter = adapter
        adapter.submitList(list)
        adapter.onItemClickListener = { book ->
            openBookInfo(
                list,
                book,
                list?.lastIndexOf(book) ?: 0,
                data.mallId.toString(),
                tabId,
                tabName
            )
        }

        moreView.setOnSafeClickListener {
            // Started from the item view's context instead of the entrance activity, so it doesn't
            // need that activity to be available.
            BooksActivity.start(
                context = itemView.context,
                mallId = data.mallId,
                title = data.mallTitle,
                tabName = tabName,
                tabId = tabId.toString(),
                page = "discover",
                mallIdTracks = data.mallId.toString()
            )
        }

        titleView.text = data.mallTitle
    }

    private fun openBookInfo(
        books: List<Book>?,
        book: Book,
        position: Int,
        homeMallId: String?,
        tabId: Int,
        tabName: String?
    ) {
        // Without an entrance activity, neither navigation nor tracking happens.
        EntranceActivity.instance?.get()?.let { activity ->
            books?.run {
                BookInfoActivity.startWithIdList(
                    activity,
                    books.map { it.mId },
                    position,
                    homeMallId,
                    pagePos = "discover",
                    tabId = tabId.toString(),
                    tabName = tabName,
                    startBookId = book.mId.toString()
                )
            }
            // The only caller passes mallId.toString(), which is never null, so the click event is
            // sent whenever an activity exists, even if books is null.
            homeMallId?.run {
                Trackers.sendTrackData(
                    MallPageRecClickEvent(
                        tabId,
                        tabName,
                        homeMallId,
                        book.mId.toString(),
                        book.mId.toString(),
                        book.traceId
                    )
                )
            }
        }
    }
}
