/*
 * Shows a template's banners as a horizontal row with a custom scrollbar, under the template
 * title, with a more link that opens ClassifyGroupActivity for the full list. Each
 * bindBannerByTitle reattaches the one adapter and layout manager and loads the tab and template
 * values into the adapter's fields before notifyDataSetChanged. A null list hides the row instead.
 */
package com.valvovia.canread.main.mall.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.main.mall.BannerListAdapter
import com.valvovia.canread.main.mall.ClassifyGroupActivity
import com.valvovia.canread.main.mall.CustomScrollbarListView
import com.valvovia.canread.main.mall.GridSpacingItemDecoration
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.util.ClickUtils

class GroupViewHolder(itemView: View,private val tabId:Int,
                      private val tabName:String?,private val templateId:Int?)
    : MallItemViewHolder(itemView) {
    private val titleLayout: View = itemView.findViewById(R.id.layout_title)
    private val titleView : TextView = titleLayout.findViewById(R.id.tv_title)
    private val moreView : TextView = titleLayout.findViewById(R.id.tv_more)
    private val groupListView: CustomScrollbarListView = itemView.findViewById(R.id.rv);
    private val recyclerView: RecyclerView = groupListView.recyclerView
    private val groupAdapter: BannerListAdapter = BannerListAdapter()
    /**
     * One horizontal, non-reversed manager is created per holder and reattached on every bind, so
     * no new manager is built for each rebind.
     */
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(itemView.context,RecyclerView.HORIZONTAL,false)
    init {
        // The decoration is added only here, because adding it on every bind would stack the
        // spacing once per rebind.
        recyclerView.addItemDecoration(GridSpacingItemDecoration())
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun bindBannerByTitle(data: MallTemplate<BannerModel>) {
        super.bindBannerByTitle(data)
        // With a null list, the banner row is hidden and the more-click is cleared.
        data.list?.let { list->
            groupListView.visibility = View.VISIBLE
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = groupAdapter
            // The adapter fields are all set before notifyDataSetChanged, so the rebound items see
            // this template's list, ids, title and template value.
            groupAdapter.banners = list
            groupAdapter.sectionName = data.mallId.toString()
            groupAdapter.sectionIndex = tabId
            groupAdapter.sectionId = tabName
            groupAdapter.genreTag = "discover"
            groupAdapter.bannerExtra = data.mallTitle
            groupAdapter.routeType = data.template
            groupAdapter.notifyDataSetChanged()
            groupListView.setupScrollbar()
            // The listener captures this bind's data and list, and the next bind replaces it.
            moreView.setOnClickListener {
                if(ClickUtils.isValidClick()){
                    // The cast below requires the list to be an ArrayList at runtime.
                    EntranceActivity.instance?.get()?.let { activity->
                        ClassifyGroupActivity.start(activity,data.mallTitle,list as ArrayList<BannerModel>,
                            tabId.toString(),data.mallId.toString(),
                            tabName,templateId
                        )
                    }
                }
            }
        } ?: run {
            groupListView.visibility = View.GONE
            moreView.setOnClickListener(null)
        }

        // The title is set in both branches, so a hidden row still shows the new title.
        titleView.text  = data.mallTitle
    }
}
