/*
 * Shows a mall template's banner list as an auto-playing, looping carousel, opens the clicked
 * banner through RouterHandler, and sends click and show tracking events. bindBanner copies the
 * template's mallId onto each model, then stores the list in bannerModels and the id in
 * mallIdText. onPageClick later reads both by page index, so a click acts on whatever the latest
 * completed bind left behind. A viewType of -6 switches tracking to the micro-banner events and
 * the route flow type to "litter banner".
 */
package com.valvovia.canread.main.mall.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import com.valvovia.canread.main.mall.BannerImageAdapter
import com.valvovia.canread.main.mall.BannerLayout
import com.valvovia.canread.net.MallPageRecClickEvent
import com.valvovia.canread.net.MicroBannerRecClickEvent
import com.valvovia.canread.net.MicroBannerRecShowEvent
import com.valvovia.canread.net.MicroBannerRecShowInfo
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.router.RouterHandler
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers
import com.valvovia.util.ClickUtils
import com.welbefen.util.ext.DimensionUtils
import com.zhpan.bannerview.BannerViewPager
import kotlin.math.abs

class BannerViewHolder(itemView: View,
                       lifecycleRegistry: LifecycleRegistry,
                       private val viewType : Int, private val tabId:Int,private val tabName:String?) : MallItemViewHolder(itemView), BannerViewPager.OnPageClickListener {
    /**
     * findViewById returns null when the id is not in the inflated layout, so the title and more
     * views are nullable and are only touched through safe calls.
     */
    private val titleLayout = itemView.findViewById<View>(R.id.layout_title)
    private val titleView = titleLayout?.findViewById<TextView>(R.id.tv_title)
    private val moreView = titleLayout?.findViewById<LinearLayout>(R.id.img_right_arrow)
    private val bannerLayout: BannerLayout = itemView.findViewById(R.id.banner_view)
    private val bannerAdapter: BannerImageAdapter = BannerImageAdapter()
    init {
        // The lambda passed to setPageTransformer sets alpha from the page offset: 0 gives 1, 0.5 gives 0.55, and
        // ±1 gives 0.1. The value given to setRevealWidth is 8dp only when viewType is 1.
        bannerLayout.setLifecycleRegistry(lifecycleRegistry).setAdapter(bannerAdapter)
            .setIndicatorMargin(DimensionUtils.dp2px(0),DimensionUtils.dp2px(0),DimensionUtils.dp2px(20),DimensionUtils.dp2px(4))
            .setIndicatorSliderGap(DimensionUtils.dp2px(6))
            .setAutoPlay(true).setCanLoop(true)
            .setScrollDuration(300).setOnPageClickListener(this)
            .setIndicatorGravity(1)
            .setRoundCorner(DimensionUtils.dp2px(8))
            .setRevealWidth(if(viewType == 1) DimensionUtils.dp2px(8) else  0)
            .setIndicatorVisibility(View.GONE)
            .setPageTransformer { page: View, position: Float ->
                    page.alpha = 1 - (abs(position) * 0.9F)
            }
        // The more arrow is hidden once at construction, and no bind shows it again.
        moreView?.visibility = View.GONE
    }
    /**
     * Starts empty, so a page click before any bind fails the bounds check in onPageClick and does
     * nothing.
     */
    private var bannerModels: List<BannerModel> = ArrayList()

    override fun onPageClick(clickedView: View, position: Int) {
        if(ClickUtils.isValidClick()){
                val activity = EntranceActivity.instance?.get()
                // A missing activity, or a page index at or past the stored list size, drops the
                // click silently, and no tracking is sent.
                if (activity != null && position < bannerModels.size) {
                    val model = bannerModels[position];
                    var flowType = "banner"
                    // Micro-banner clicks send a fixed 4 together with the mallId that bindBanner
                    // copied onto the model.
                    if(viewType == -6){
                        flowType = "litter banner"
                        Trackers.sendTrackData(
                            MicroBannerRecClickEvent(
                                model.mallId.toString(), 4,
                                model.novelId.toString(), model.id.toString())
                        )
                    }else{
                        // mallIdText holds the mallId from the last bind that got past the
                        // position check, and is empty if no bind has done so.
                        Trackers.sendTrackData(
                            MallPageRecClickEvent(
                                tabId,tabName,mallIdText, model.novelId.toString(), model.id.toString()
                            )
                        )
                    }

                    // Routing runs after the tracking call, with flowType "banner", or "litter
                    // banner" for viewType -6.
                    RouterHandler.instance.openBanner(model, activity,flowType)
                }
        }
    }

    override fun bindBanner(data: MallTemplate<BannerModel>, position: Int) {
        super.bindBanner(data, position)
        // A currentPosition of -1 means the adapter has not been bound yet. Otherwise only the
        // same position rebinds. For example, with currentPosition 2, a bind for position 5
        // returns here and keeps the old data, while a bind for 2 proceeds.
        if(bannerAdapter.currentPosition != -1 && bannerAdapter.currentPosition != position){
            return
        }
        mallIdText = data.mallId.toString()
        titleView?.text = data.mallTitle
        bannerAdapter.currentPosition = position
        // create() runs on every bind that gets this far, even when the list is null and
        // refreshData is skipped.
        bannerLayout.create()
        data.list?.let { list ->
            list.forEach{
                // The template's mallId is written onto each model so that onPageClick can read
                // model.mallId for the micro-banner click event.
                it.mallId = data.mallId
            }
            bannerModels = list
            bannerLayout.refreshData(bannerModels)
            // One show event per bind lists every banner in the template, not just the pages
            // actually seen.
            if(viewType == -6){
                Trackers.sendTrackData(
                    MicroBannerRecShowEvent(
                        data.mallId.toString(), 4,
                     list.map { MicroBannerRecShowInfo( it.novelId.toString(), it.id.toString()) })
                )
            }
        }
    }

    fun getBannerLayout() : BannerLayout{
        return bannerLayout
    }

    companion object

    private var mallIdText = ""
}
