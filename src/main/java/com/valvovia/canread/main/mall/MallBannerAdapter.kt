/*
 * Shows banner images. A tap opens a banner detail page or a genre classification screen, chosen
 * by template. setBanners replaces all items and triggers a full rebind. The source fields are
 * read when a banner is tapped, so their values at that moment go to the opened screen. The isHome
 * flag picks the item layout, and only the home layout is forced to 156×64 dp.
 */
package com.valvovia.canread.main.mall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.valvovia.canread.databinding.ItemBannerBinding
import com.valvovia.canread.databinding.ItemBannerConstraintBinding
import com.valvovia.canread.main.genres.GenresClassifyActivity
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.canread.router.RouterHandler
import com.valvovia.fanread.R
import com.facebook.drawee.view.SimpleDraweeView
import util.ActivityResolver

class MallBannerAdapter(
    private val isHome: Boolean,
    private val from: String? = null,
    private val template: Int? = null
) : RecyclerView.Adapter<MallBannerAdapter.BannerViewHolder>() {
    private val banners = ArrayList<BannerModel>()
    /**
     * These are read in the click handler, not at bind time, so changing them affects taps on
     * banners already on screen.
     */
    var sourceId: String? = null
    var sourceTag: String? = null
    var sourceType: String? = null
    var sourceName: String? = null

    class BannerViewHolder( itemView: View): RecyclerView.ViewHolder(itemView) {
        val coverView = itemView.findViewById<SimpleDraweeView>(R.id.mall_banner_book_imageView)
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder  {
        return if (isHome) {
            val view: View = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            view.layoutParams.width = SizeUtils.dp2px(156f)
            view.layoutParams.height = SizeUtils.dp2px(64f)
            BannerViewHolder(view)
        }else BannerViewHolder(ItemBannerConstraintBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banner = banners[position]
        holder.coverView.setImageURI(banner.image)
        holder.coverView.setOnClickListener {
            onBannerClick(banner,it)
        }
    }

    // 模板13跳转banner详情，其余跳转分类页
    private fun onBannerClick(book: BannerModel,view:View) {
        if (template == 13) {
            // The detail page needs an Activity resolved from the view; if none is found, the tap
            // does nothing.
            ActivityResolver.findActivity(view)?.let {
                RouterHandler.openBannerDetail(it, sourceId, book.name ?: "", book.id)
            }
        }else  GenresClassifyActivity.start(
            view.context,
            book.name ?: "",
            from = from,
            tabName = sourceTag,
            mallId = sourceId,
            tabId = sourceType
        )
    }

    override fun getItemCount(): Int {
        return banners.size
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the passed list show only
     * after another call.
     */
    fun setBanners(value: ArrayList<BannerModel>) {
        banners.clear()
        banners.addAll(value)
        notifyDataSetChanged()
    }

}
