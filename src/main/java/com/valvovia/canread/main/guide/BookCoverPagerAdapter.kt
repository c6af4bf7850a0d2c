/*
 * Supplies a ViewPager with one page per Book in books, each showing the book's cover image and a
 * tag view bound to that book. Each page is inflated when the pager asks for it, added to the
 * container and returned as its own key, which isViewFromObject and destroyItem rely on.
 */
package com.valvovia.canread.main.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.valvovia.canread.widget.BookTagView
import com.valvovia.canread.widget.CanreadSimpleDrawView
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book

class BookCoverPagerAdapter : PagerAdapter() {
    var books = arrayListOf<Book>()

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return books.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val book = books[position]
        val view = LayoutInflater.from(container.context).inflate(R.layout.e6, container, false)
        val imageView = view.findViewById<CanreadSimpleDrawView>(R.id.wq)
        imageView.setImageURI(book?.coverUrl)
        val bookTag = view.findViewById<BookTagView>(R.id.e9)
        bookTag.setBook(book)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returns the page view itself as the key.
        container.removeView(`object` as View)
    }

    fun addBook(book: Book) {
        books.add(book)
    }
}
