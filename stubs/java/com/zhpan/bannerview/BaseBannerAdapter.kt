// Stand-in for zhpan BannerViewPager's BaseBannerAdapter (no registry serves the library): inflates each
// page from getLayoutId and binds it with bindData; with canLoop the pages repeat without end.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Every page is inflated from getLayoutId into a plain BaseViewHolder, and this stub has no
 * createViewHolder hook for building another holder type.
 */
abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    internal var data: List<T> = emptyList()
    internal var canLoop = false
    internal var pageClickListener: BannerViewPager.OnPageClickListener? = null

    abstract fun getLayoutId(viewType: Int): Int

    protected abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)

    fun getListSize(): Int = data.size

    internal fun realPosition(position: Int): Int = if (data.isEmpty()) 0 else position % data.size

    override fun getItemCount(): Int = if (canLoop && data.size > 1) LOOP_COUNT else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return BaseViewHolder<T>(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val real = realPosition(position)
        bindData(holder, data[real], real, data.size)
        holder.itemView.setOnClickListener { pageClickListener?.onPageClick(it, real) }
    }

    companion object {
        internal const val LOOP_COUNT = 500
    }
}
