/*
 * Binds a mall template into a horizontal book row with a title, a "more" link that opens the full
 * book list, and per-book exposure tracking. Each bind reuses the holder's adapter and layout
 * manager, loads the books and section info, and sets up the scrollbar. A template with a null
 * list leaves the row untouched apart from the title.
 */
package com.valvovia.canread.main.mall.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.main.mall.BookListAdapter
import com.valvovia.canread.main.mall.CrosswiseItemAdapter
import com.valvovia.canread.main.mall.CustomScrollbarListView
import com.valvovia.canread.main.mall.GridSpacingItemDecoration
import com.valvovia.canread.main.more.BooksActivity
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.views.RvTrackersExpUtils
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.setOnSafeClickListener
import com.welbefen.util.ext.dp

/**
 * Horizontal book row like CountDownCardViewHolder but without a countdown. The adapter and layout
 * manager are created once per holder and reused on every bind. Subclasses may override adapter
 * and layoutManager.
 */
open class CrosswiseViewHolder(itemView: View, private val tabId: Int, private val tabName: String?, isUpdateCard: Boolean = false) :
    MallItemViewHolder(itemView) {

    /**
     * The title and "more" views are looked up inside the title layout, not across the whole item.
     */
    private val titleLayout: View = itemView.findViewById(R.id.layout_title)
    val titleView: TextView = titleLayout.findViewById(R.id.tv_title)
    private val moreView: TextView = titleLayout.findViewById(R.id.tv_more)
    private val listView: CustomScrollbarListView = itemView.findViewById(R.id.rv)
    val recyclerView: RecyclerView

    /**
     * These are open vals, so a subclass can supply its own instances and the bind code picks them
     * up.
     */
    open val adapter: BookListAdapter = CrosswiseItemAdapter(isUpdateCard = isUpdateCard)
    open val layoutManager: LinearLayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

    init {
        recyclerView = listView.recyclerView
        // The decoration is added once per holder, so repeated binds do not add extra spacing.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(dp(4)))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindBookTemplate(data: MallTemplate<Book>, lifecycleRegistry: Lifecycle?) {
        super.bindBookTemplate(data, lifecycleRegistry)
        // Row setup happens only when the list is non-null.
        data.list?.let { items ->
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            adapter.books = items
            // Every bind replaces the whole book list, so the full row is redrawn.
            adapter.notifyDataSetChanged()
            adapter.sectionIndex = tabId
            adapter.sectionId = tabName
            // sectionName holds the mall id, while sectionId holds the tab name.
            adapter.sectionName = data.mallId.toString()
            listView.setupScrollbar()

            // Exposure events are sent per adapter position. An empty list or an out-of-range
            // position sends nothing.
            RvTrackersExpUtils(recyclerView, lifecycleRegistry) {
                if (items.isEmpty() || it >= items.size) {
                    return@RvTrackersExpUtils
                }
                val book = items[it]
                Trackers.sendTrackData(
                    RecNovelShowEvent(
                        data.mallId.toString(),
                        page = "discover",
                        tabId.toString(),
                        tabName,
                        book.mId.toString(),
                        book.mId.toString(),
                        book.traceId,
                    )
                )

            }
            // The click listener is set on every bind with a non-null list, so it always opens the
            // current template's list.
            moreView.setOnSafeClickListener {
                BooksActivity.start(
                    itemView.context,
                    mallId = data.mallId,
                    title = data.mallTitle,
                    tabId = tabId.toString(),
                    tabName = tabName,
                    page = "discover",
                    mallIdTracks = data.mallId.toString()
                )
            }
        }
        // The title is updated on every bind, whether or not the list is null.
        titleView.text = data.mallTitle
    }

}
