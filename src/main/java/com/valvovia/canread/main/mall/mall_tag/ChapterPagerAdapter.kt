/*
 * Supplies one page per book to a ViewPager2. Each page is a MallFirstChapterFragment built from
 * that book plus the tab id, passed as a string, and the tab name; a null book list yields no
 * pages.
 */
package com.valvovia.canread.main.mall.mall_tag

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvovia.readbook.data.entities.Book

class ChapterPagerAdapter(
    fragment: Fragment,
    val books: ArrayList<Book>?,
    val tabName: String?,
    val tabId: Int
): FragmentStateAdapter(fragment) {


    override fun createFragment(position: Int): Fragment {
        val book = if (books != null) {
            books[position]
        } else {
            null
        }
        return MallFirstChapterFragment.newInstance(book, tabId.toString(), tabName)
    }

    override fun getItemCount(): Int {
        return books?.size ?: 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Keeps as many page views cached as there are books, so the inner RecyclerView holds on
        // to visited pages instead of recycling them.
        recyclerView.setItemViewCacheSize(books?.size ?: 0)
    }
}
