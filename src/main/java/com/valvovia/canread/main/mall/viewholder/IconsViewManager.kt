/*
 * Shows a horizontally scrolling row of icon entries inside the mall list, with a custom scrollbar
 * around the inner RecyclerView. The holder attaches an IconsMallAdapter and a horizontal layout
 * manager when it is built. bindIcons passes the tab id and name to the adapter and replaces its
 * items with the template's list. It also hands the adapter a click lambda that opens the item's
 * URL with extra query parameters and sends a click event. The adapter sends a show event each
 * time it binds a row, and each item holder loads its image through Fresco.
 */
package com.valvovia.canread.main.mall.viewholder

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemMallIconsItemBinding
import com.valvovia.canread.main.mall.CustomScrollbarListView2
import com.valvovia.canread.net.JinGangClickEvent
import com.valvovia.canread.net.JinGangShowEvent
import com.valvovia.canread.net.service.IconItem
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers
import com.valvovia.util.setOnSafeClickListener
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * tabId and tabName are mutable and the click lambda reads them from this holder when the click
 * happens, so changing them after bindIcons changes the URL and event of later clicks.
 */
class IconsViewManager(
    view: View, var tabId: Int, var tabName: String?,
    private val lifecycleRegistry: LifecycleRegistry?
) : MallItemViewHolder(view), DefaultLifecycleObserver {
    private val scrollbarListView: CustomScrollbarListView2 = view.findViewById(R.id.icons_list_view)
    private val recyclerView: RecyclerView = scrollbarListView.recyclerView
    private val iconsAdapter = IconsMallAdapter()

    init {
        recyclerView.adapter = iconsAdapter
        // Items run left to right, not reversed.
        val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                9f,
                0f,
                false
            )
        )
        // With a null registry no observer is added, so onDestroy is never called for this holder.
        lifecycleRegistry?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregistering on destroy stops the registry from keeping a reference to this holder.
        lifecycleRegistry?.removeObserver(this)
    }

    override fun bindIcons(iconsData: MallTemplate<IconItem>) {
        super.bindIcons(iconsData)
        // The adapter keeps the tab id as a String because it puts it straight into each show
        // event.
        iconsAdapter.tabId = tabId.toString()
        iconsAdapter.tabName = tabName
        // The lambda's second argument is the item's position; inside the let below, it refers to
        // the activity, but the sort value further down is outside that block and so is the
        // position.
        iconsAdapter.refresh(iconsData.list, iconsData.mallId.toString()){ item,it->
            EntranceActivity.instance?.get()?.let {
                // Parameters are appended with "&", so a url "x?a=1" with mallId 5, tabName "Top"
                // and tabId 3 becomes "x?a=1&from=kingkong&mallId=5&tabName=Top&tabId=3"; a null
                // tabName is written as "null" by the string template.
                RouterHandler.openUrl(it, "${item.url}&from=kingkong&mallId=${iconsData.mallId}&tabName=${tabName}&tabId=${tabId}", source = "KingKong")
            }
            // The click event is sent even when no EntranceActivity instance exists and nothing is
            // opened.
            Trackers.sendTrackData(
                JinGangClickEvent(
                    "discover", tabId.toString(), tabName,mall_id=iconsData.mallId.toString(), jg_content_id = item.id, jg_content_name = item.typeName,sort = it,jump_url = item.url)
            )
        }
        // The scrollbar is set up after the new data is in the adapter, and again on every bind.
        scrollbarListView.setupScrollbar()
    }

    class IconsMallAdapter(
        var tabId: String = "",
        var tabName: String? = "",
        var mallId: String = ""
    ) : RecyclerView.Adapter<IconsMallAdapter.IconsHolder>() {
        private val items = ArrayList<IconItem>()
        private var clickMethod:((IconItem,Int)->Unit)?=null
        /**
         * Every refresh replaces the whole list, so a full dataset change is reported instead of
         * per-item changes.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun refresh(data: List<IconItem>?,mallId:String,clickMethod: ((IconItem,Int) -> Unit)) {
            // Holders look up the adapter's current clickMethod when clicked, so holders that
            // already exist use the latest lambda.
            this.clickMethod = clickMethod
            this.mallId = mallId
            items.clear()
            // A null list leaves the adapter empty, and getItemCount then returns 0.
            data?.let {
                items.addAll(it)
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: IconsHolder, position: Int) {
            val data = items[position]
            holder.bind(data,position)
            // A show event is sent on every bind, so an item that scrolls back into view is
            // reported again.
            Trackers.sendTrackData(
                JinGangShowEvent(
                    "discover", tabId, tabName,mall_id=mallId, jg_content_id = data.id, jg_content_name = data.typeName,sort = position,jump_url = data.url)
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconsHolder {
            val binding = ItemMallIconsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // If refresh has never run, clickMethod is null and clicks do nothing.
            return IconsHolder(binding) { item, pos -> clickMethod?.invoke(item, pos) }
        }

        override fun getItemCount(): Int = items.size

        class IconsHolder(val binding: ItemMallIconsItemBinding,
                          private val clickMethod:((IconItem,Int)->Unit)?) : RecyclerView.ViewHolder(binding.root) {
            fun bind(data: IconItem,position: Int) {
                binding.label.text = data.typeName
                // A missing image URL becomes an empty string before it is parsed into a Uri.
                loadImage(data.image.orEmpty(), binding.icon)
                // The listener is replaced on each bind and keeps the item and position from that
                // bind.
                binding.root.setOnSafeClickListener {
                    clickMethod?.invoke(data,position)
                }
            }

            private fun loadImage(imgUrl: String, imageView: SimpleDraweeView) {
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl))
                    .setProgressiveRenderingEnabled(true)
                    .build()
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(imgUrl))
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .setOldController(imageView.controller)
                    .build()
                imageView.controller = controller
            }

        }
    }
}
