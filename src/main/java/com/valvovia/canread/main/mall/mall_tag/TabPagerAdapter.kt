/*
 * Supplies one fragment per tab to a ViewPager2, keyed by each tab's tabId. Tabs of type 2 get a
 * first-chapter fragment, and every other tab gets a tag fragment wired to the fast-reading show
 * and dismiss callbacks.
 */
package com.valvovia.canread.main.mall.mall_tag

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvovia.canread.net.service.RecommendTabModel

class TabPagerAdapter(
    activity: FragmentActivity,
    val tabs: List<RecommendTabModel>,
    val mDismissFastReading: (() -> Unit)?,
    val mShowFastReading: (() -> Unit)?
) : FragmentStateAdapter(activity) {
    /**
     * This pairs with getItemId so that FragmentStateAdapter can keep or drop saved fragments by
     * tab id. Tab ids must be unique and fit in an Int for the lookup to match.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabs.find { it.tabId == itemId.toInt() } != null
    }

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return if (tab.tabType == 2) {
            MallFirstChapterParentFragment.newInstance(position, tab)
        } else {
            // Only the tab at position 0 gets true for the third argument.
            MallTagFragment.newInstance(position, tab, position == 0).apply {
                onAtEnd = mDismissFastReading
                onNotAtEnd = mShowFastReading
            }
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemId(position: Int): Long {
        return this.tabs[position].tabId.toLong()
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Caches as many item views as there are tabs.
        recyclerView.setItemViewCacheSize(tabs.size)
    }
}
