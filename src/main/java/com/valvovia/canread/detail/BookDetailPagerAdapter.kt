/*
 * Supplies one BookDetailFragment per book to a ViewPager2 hosted by BookInfoActivity, passing
 * each fragment its position and the shared unlock count, tab, mall and page-position values.
 */
package com.valvovia.canread.detail

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvovia.readbook.data.entities.Book

class BookDetailPagerAdapter(
        private val activity: BookInfoActivity,
        private val waitUnlockTimes: Int,
        private val tabId: String?,
        private val tabName: String?,
        private val mallId: String?,
        private val books: List<Book>,
        private val pagePos: String?
):
        FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return books.size
    }

    override fun createFragment(position: Int): Fragment {
        val book = books[position]
        return BookDetailFragment.Factory.newInstance(book, position, waitUnlockTimes, tabId, tabName, mallId, pagePos)
    }

    /**
     * The cache size is set once from the fixed book list when the adapter attaches, so every
     * page's view is kept rather than recycled; for example, 5 books give a cache of 5.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 调整viewpager的缓存
        recyclerView.setItemViewCacheSize(books.size)
    }
}
