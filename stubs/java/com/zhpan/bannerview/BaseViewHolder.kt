// Stand-in for zhpan BannerViewPager's BaseViewHolder (no registry serves the library): one banner page.
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun <V : View> findViewById(id: Int): V = itemView.findViewById<V>(id)!!
}
