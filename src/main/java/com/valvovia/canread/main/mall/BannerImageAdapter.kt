/*
 * Binds banner models into a banner view by loading each model's image URI into a drawee view
 * inflated from one fixed layout.
 */
package com.valvovia.canread.main.mall

import com.valvovia.canread.net.service.BannerModel
import com.valvovia.fanread.R
import com.facebook.drawee.view.SimpleDraweeView
import com.welbefen.util.ext.dpToPx
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerImageAdapter(
    val radius: Int = dpToPx(8)
) : BaseBannerAdapter<BannerModel>() {
    var currentPosition = -1


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.d9
    }

    override fun bindData(
        holder: BaseViewHolder<BannerModel>,
        data: BannerModel,
        position: Int,
        pageSize: Int
    ) {
        // Each page binds only data.image, into the view found by id in the inflated item.
        holder.findViewById<SimpleDraweeView>(R.id.wo).setImageURI(data.image)
    }
}
