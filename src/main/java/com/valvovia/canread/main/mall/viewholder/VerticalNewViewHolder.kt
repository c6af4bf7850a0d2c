/*
 * Shows the first three books of a template in a vertical list, sends a show event for each
 * exposed item through RvTrackersExpUtils, and links "more" to BooksActivity for the whole mall.
 * The adapter and layout manager are created once per holder and reattached on each bind. The tab
 * and mall values are passed to the adapter's fields and to the tracking and more-click lambdas,
 * which capture this bind's data.
 */
package com.valvovia.canread.main.mall.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.main.mall.NovelVerticalAdapter
import com.valvovia.canread.main.more.BooksActivity
import com.valvovia.canread.net.MallRecShowInfo
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.views.RvTrackersExpUtils
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.setOnSafeClickListener

class VerticalNewViewHolder(itemView: View,private val tabName:String?,
                            private val tabId:Int) : MallItemViewHolder(itemView) {
    private val titleLayout: View = itemView.findViewById(R.id.layout_title)
    private val titleView : TextView = titleLayout.findViewById(R.id.tv_title)
    private val moreView : TextView = titleLayout.findViewById(R.id.tv_more)
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.rv)
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(itemView.context)
    private val adapter = NovelVerticalAdapter()
    @SuppressLint("NotifyDataSetChanged")
    override fun bindBookTemplate(data: MallTemplate<Book>,lifecycleRegistry: Lifecycle?) {
        super.bindBookTemplate(data,lifecycleRegistry)
        // With a null list, the adapter and more-click from an earlier bind are cleared.
        data.list?.let { list->
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            // The list is capped at three: 5 books give indices 0 to 2, and 2 books give 0 to 1.
            // subList returns a view backed by the template's list.
            adapter.books = list.subList(0,minOf(3,list.size))
            adapter.notifyDataSetChanged()
            adapter.tabIndex = tabId
            adapter.category = tabName
            adapter.layoutType = data.mallId
            val time = System.currentTimeMillis().toString()
            val recIds = list.map { MallRecShowInfo(content_id = it.mId.toString(), novel_id = it.mId.toString()).toString()  }
            // The callback receives an item position and indexes the full list with it. For the
            // first three items this matches the adapter's capped view.
            RvTrackersExpUtils(recyclerView,lifecycleRegistry){
                // Positions outside the full list, or any position when the list is empty, send
                // nothing.
                if(list.isNotEmpty() && it < list.size){
                    // Both novel_id and content_id carry the book's mId, and track_id comes from
                    // its traceId.
                    Trackers.sendTrackData(RecNovelShowEvent(
                        mall_id = data.mallId.toString(),
                        page = "discover",
                        tab_id = tabId.toString(),
                        tab_name = tabName,
                        novel_id = list[it].mId.toString(),
                        content_id = list[it].mId.toString(),
                        track_id = list[it].traceId
                    ))
                }
            }
            moreView.setOnSafeClickListener {
                // BooksActivity is opened with -1 and the mallId, with no tag, and with "discover"
                // as the page.
                BooksActivity.start(itemView.context,-1, data.mallId,data.mallTitle, null,
                   tabId.toString(), tabName,"discover",data.mallId.toString());
            }
        } ?: run {
            recyclerView.adapter = null
            moreView.setOnClickListener(null)
        }

        // The title is set even when the list is null and the adapter has been detached.
        titleView.text  = data.mallTitle
    }
}
