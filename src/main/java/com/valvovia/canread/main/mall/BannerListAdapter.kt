/*
 * Shows a list of banner images and, when one is tapped, either opens a banner page through the
 * router or opens a genre list, then sends a click tracking event. The section fields and
 * routeType are read at click time, not at bind time, so changing them after binding affects the
 * next tap.
 */
package com.valvovia.canread.main.mall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.main.genres.GenresClassifyActivity
import com.valvovia.canread.net.MallPageRecClickEvent
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.canread.router.RouterHandler
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers

class BannerListAdapter : RecyclerView.Adapter<BookViewHolder>() {


    /**
     * The click listener is replaced on each bind, so a recycled holder always reports the banner
     * at its current position.
     */
    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        val banner = banners[position]
        holder.cover.setImageURI(banner.image)
        holder.cover.setOnClickListener {
            onBannerClick(this, banner, it)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        return BookViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.df, null))
    }

    override fun getItemCount(): Int {
        return banners.count()
    }

    var banners: List<BannerModel> = emptyList();
    var sectionName: String = ""
    var sectionIndex: Int = -1
    var sectionId: String? = ""       //cat2
    var genreTag: String = ""
    var bannerExtra: String = ""


    /**
     * Only the value 13 takes the router path; null, -1 and any other value open the genre list.
     */
    var routeType: Int? = -1

    companion object {
        private fun onBannerClick(adapter: BannerListAdapter, banner: BannerModel, view: View) {

            // Navigation needs the activity held by EntranceActivity.instance; when it is absent
            // nothing opens, but the tracking event below is still sent.
            val context = EntranceActivity.instance?.get()
            if (context != null) {
                // Route type 13 opens the banner through the router, anything else opens the genre list
                when (adapter.routeType) {
                    13 -> RouterHandler.instance.openBannerDetail(
                            context,
                            adapter.sectionName,
                            banner.name ?: "",
                            banner.id
                    )
                    else -> GenresClassifyActivity.start(
                            context,
                            banner.name ?: "",
                            from = adapter.genreTag,
                            mallId = adapter.sectionName,
                            tabName = adapter.sectionId,
                            tabId = adapter.sectionIndex.toString()
                    )
                }
            }


            // tab_id gets sectionIndex, tab_name gets sectionId and mall_id gets sectionName,
            // matching the arguments passed to GenresClassifyActivity above.
            Trackers.sendTrackData(
                    MallPageRecClickEvent(
                            tab_id =
                            adapter.sectionIndex,
                            tab_name = adapter.sectionId,
                            mall_id = adapter.sectionName,
                            novel_id = banner.novelId.toString(),
                            content_id = banner.id.toString()
                    )
            )
        }
    }
}
