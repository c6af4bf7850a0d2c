/*
 * Shows a template's tags as a sideways-scrolling grid of two rows. Clicking a tag opens
 * BooksActivity filtered by that tag and sends a tag click event. Each bind also sends one mall
 * show event listing the tag ids. The holder observes the supplied lifecycle so that, on destroy,
 * it removes the list's scroll listener and unregisters itself. TagAdapter keeps its own copy of
 * the tags and the latest click callback, which its item holders call.
 */
package com.valvovia.canread.main.mall.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valvovia.canread.main.more.BooksActivity
import com.valvovia.canread.main.mall.StaggeredScrollbarListView
import com.valvovia.canread.main.mall.StaggeredSpacingItemDecoration
import com.valvovia.canread.net.MallPageRecEvent
import com.valvovia.canread.net.MallRecShowInfo
import com.valvovia.canread.net.TagsClickEvent
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.net.service.TagListData
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers

class TagsViewHolder(view: View, private val lifecycleRegistry: LifecycleRegistry?,
                     private val tabName:String?,
                     private val tabId:Int)
    : MallItemViewHolder(view), DefaultLifecycleObserver {
    private val tagListView: StaggeredScrollbarListView = view.findViewById(R.id.tags_list)
    private val recyclerView: RecyclerView = tagListView.recyclerView
    private val tagAdapter = TagAdapter()
    private val titleView: TextView
    init {
        titleView = view.findViewById(R.id.tv_title)
        titleView.visibility = View.VISIBLE
        // With HORIZONTAL orientation, the span count of 2 means two rows that scroll sideways.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.HORIZONTAL)
        recyclerView.addItemDecoration(StaggeredSpacingItemDecoration())
        recyclerView.adapter = tagAdapter
        view.findViewById<View>(R.id.img_right_arrow).visibility = View.GONE;
        // With a null registry nothing is observed, so onDestroy never runs and the scroll
        // listener is never removed here.
        lifecycleRegistry?.addObserver(this)
    }

    /**
     * Removing the observer inside its own callback keeps the holder from being held by the
     * registry after destroy.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        tagListView.removeScrollListener()
        lifecycleRegistry?.removeObserver(this)
    }
    override fun bindTags(data: MallTemplate<TagListData>) {
        super.bindTags(data)
        titleView.text = data.mallTitle
        // The callback captures this bind's data and receives the clicked tag string.
        tagAdapter.setTags(data.list) {
            val activity = EntranceActivity.instance?.get()
            if (activity != null) {
                BooksActivity.start(activity, 0, 0, data.mallTitle, it,
                    tabId.toString(), tabName,null,"Tags");
            }
            // The click event is sent even when no activity is available to open BooksActivity.
            Trackers.sendTrackData(TagsClickEvent(data.mallId.toString(),it))
        }
        val list: List<MallRecShowInfo> =
            data.list?.map { MallRecShowInfo(content_id="0", novel_id = it.id.toString()) } ?: emptyList()
        Trackers.sendTrackData(MallPageRecEvent(tabId,tabName, data.mallId.toString(), list))
    }

    class TagAdapter : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {
        /**
         * setTags copies the caller's items in with addAll, so later changes to the caller's list
         * do not alter the item count.
         */
        private val tags = arrayListOf<TagListData>()
        private var onTagClick : ((String) -> Unit)? = null
        @SuppressLint("NotifyDataSetChanged")
        fun setTags(data: List<TagListData>?, clickMethod: (String) -> Unit) {
            // The callback is stored before the tags change, and holders read the stored one
            // when a tag is clicked.
            onTagClick = clickMethod
            // Null data leaves the adapter empty after the refresh.
            tags.clear()
            if (data != null) {
                tags.addAll(data)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            // The lambda is built once per created holder, but it reads onTagClick only at click
            // time, so recycled holders keep working across setTags calls.
            return TagViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.tag_mall_item, parent, false), { onTagClick?.invoke(it) }
            )
        }

        override fun getItemCount(): Int {
            return tags.size
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            holder.bindTag(tags[position].tag)
        }

        class TagViewHolder(view: View, private val onClickListener: ((String) -> Unit)?) : RecyclerView.ViewHolder(view) {
            private val tagView : TextView = view.findViewById(R.id.tv_book_tag)

            fun bindTag(tag: String) {
                tagView.text = tag
                // The listener is replaced on every bind, so a recycled view reports its new tag
                // and not the one it showed before.
                tagView.setOnClickListener {
                    onClickListener?.invoke(tag)
                }
            }
        }
    }
}
