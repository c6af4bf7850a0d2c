/*
 * A PagerAdapter that inflates one page per added CoverBean, loads its cover image and discount
 * tag, and uses the inflated view itself as the page key that destroyItem removes.
 */
package com.valvovia.canread.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.valvovia.canread.widget.BookTagView
import com.valvovia.canread.widget.CanreadSimpleDrawView
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book

class CoverPagerAdapter : PagerAdapter() {
    data class CoverBean(
        val coverUrl: String,
        val isFree: Int,
        val isWaitFree: Int,
        val discountInfo: Book.DiscountInfo?,
        val isAdFree: Int
    )

    /**
     * Grows only through addCover, which does not notify the adapter of the new count.
     */
    private var covers = ArrayList<CoverBean>()
    fun addCover(cover: CoverBean) {
        covers.add(cover)
    }

    /**
     * Identity comparison works because instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = covers.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated with attachToRoot false and added explicitly, so the same view is
        // both the container's child and the returned key.
        val inflate = LayoutInflater.from(container.context).inflate(R.layout.e6, container, false)
        val bean = covers[position]
        inflate.findViewById<CanreadSimpleDrawView>(R.id.wq).setImageURI(bean.coverUrl)
        inflate.findViewById<BookTagView>(R.id.e9).setDiscountInfo(bean.discountInfo)
        container.addView(inflate)
        return inflate
    }
}
