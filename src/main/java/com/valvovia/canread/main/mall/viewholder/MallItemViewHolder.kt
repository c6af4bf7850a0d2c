/*
 * Gives mall list rows a remembered height. The first layout of a row with a given key measures it
 * and stores the height in a map that every holder shares. Later binds with that key set the row
 * to the stored height instead of wrapping its content. Each base bind method does only this,
 * keying by the mall id as text or, for banners by title, by the mall title.
 */
package com.valvovia.canread.main.mall.viewholder

import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.canread.net.service.IconItem
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.net.service.TagListData
import com.valvovia.readbook.data.entities.Book

open class MallItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        // Measured item heights, keyed by mall id or mall title
        val heightCache = ArrayMap<String, Int>()
    }

    /**
     * A stored height of 0 counts as missing, and a null or empty key is never looked up; both
     * fall back to WRAP_CONTENT and a new measurement.
     */
    fun applyItemHeight(key: String?) {
        if (!key.isNullOrEmpty() && heightCache.containsKey(key)) {
            val height = heightCache[key]
            if (height != null && height != 0) {
                itemView.layoutParams.height = heightCache[key]!!
                return
            }
        }
        itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The listener removes itself on its first call, so each uncached bind measures once, and
        // a measured height of 0 is not stored.
        itemView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                itemView.measuredHeight.let {
                    if (it != 0) {
                        heightCache.put(key, it)
                    }
                }
                itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }

    open fun bindTags(data: MallTemplate<TagListData>) {
        applyItemHeight(data.mallId.toString())
    }

    open fun bindBookInfo(info: MallTemplate<Book>) {
        applyItemHeight(info.mallId.toString())
    }

    open fun bindIcons(iconsData: MallTemplate<IconItem>) {
        applyItemHeight(iconsData.mallId.toString())
    }

    open fun bindBannerByTitle(data: MallTemplate<BannerModel>) {
        applyItemHeight(data.mallTitle)
    }

    open fun bindBanner(bannerData: MallTemplate<BannerModel>, position: Int) {
        applyItemHeight(bannerData.mallId.toString())
    }

    open fun bindBookTemplate(data: MallTemplate<Book>, lifecycleRegistry: Lifecycle?) {
        applyItemHeight(data.mallId.toString())
    }
}
