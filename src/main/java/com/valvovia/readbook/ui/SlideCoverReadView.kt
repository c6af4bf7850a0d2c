/*
 * Hosts the paged reading view and implements ReadViewContract by passing page lists to the inner
 * SlideCoverReaderView and reacting to its page changes. updateContent can wrap a chapter's pages
 * with placeholder pages before and after, and keeps that list in items so adapter positions map
 * back to pages. When a page is selected, it is reported to the activity's source provider, and
 * landing on a placeholder triggers a jump. The footer and load-more contract methods do nothing
 * here, and getContentView returns null.
 */
package com.valvovia.readbook.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valvovia.canread.databinding.LayoutSlideCoverReadViewBinding
import page.TextPage
import util.ActivityResolver

class SlideCoverReadView : FrameLayout, ReadViewContract {

    /**
     * Property initializers run before the constructor body, so binding already exists when the
     * constructor registers the page callback.
     */
    private val binding = LayoutSlideCoverReadViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var items: ArrayList<TextPage>? = null
    /**
     * Remembers the latest ViewPager2 scroll state, so onPageSelected can tell an idle,
     * programmatic selection from one made during a swipe or settle.
     */
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE
    private var scrollFunction: (() -> Unit)? = null

    /**
     * Resolved once from the hosting activity; if that activity does not implement
     * ReaderViewCallBack, every callback call below is skipped.
     */
    private val readViewCallBack by lazy(LazyThreadSafetyMode.NONE) {
        ActivityResolver.findActivity(this) as? ReaderViewCallBack
    }
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding.readContentView.viewpager?.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    this@SlideCoverReadView.scrollState = state
                    readViewCallBack?.onContentScroll()
                }

                override fun onPageSelected(position: Int) {
                    items ?: return
                    // Guards against a position beyond items, since the adapter's list and items
                    // are replaced separately.
                    if (items!!.isNotEmpty() && position < items!!.size) {
                        val curItem: TextPage = items!![position]
                        readViewCallBack?.readBookSourceProvider()?.isEndViewShowing = true
                        // A placeholder selected while idle is not reported; one reached by a
                        // swipe (state settling or dragging) is still reported through
                        // onPageChanged.
                        if (!(curItem.isPlaceholder && scrollState == ViewPager2.SCROLL_STATE_IDLE)) {
                            readViewCallBack?.readBookSourceProvider()?.onPageChanged(curItem)
                        }
                        //占位页
                        if (curItem.isPlaceholder) {
                            // With five items, the head placeholder runs scrollFunction and then
                            // jumps without animation to index 3, the second-to-last entry.
                            if (curItem.isHead) {
                                scrollFunction?.invoke()
                                binding.readContentView.viewpager?.setCurrentItem(items!!.size - 2, false)
                            } else {
                                // Any other placeholder asks the provider to load the page it
                                // stands for.
                                readViewCallBack?.readBookSourceProvider()?.jumpToPage(curItem)
                            }
                        }
                    }
                }


            })
        }
    }


    override fun getContentView(): RecyclerView? = null

    override fun setEndFooter() {}
    override fun showEndFooter() {}
    override fun setContentData(data: List<TextPage>, scrollFunction: (() -> Unit)?) {
        this.items = ArrayList(data)
        // A null argument keeps the previously set scroll function.
        scrollFunction?.let { this.scrollFunction = it }
        binding.readContentView.submitData(data)
    }

    override fun setScrollFunction(function: () -> Unit) {
        scrollFunction = function
    }

    override fun scrollToChapterStart() {
        // Every item with viewType 2 triggers setCurrentItem, so the pager ends on the last such
        // index.
        items?.forEachIndexed { index, item ->
            if (item.viewType == 2) {
                binding.readContentView.viewpager?.setCurrentItem(index, false)
            }
        }
    }

    override fun finishLoadMore() {}
    /**
     * Empty data changes nothing: items and the adapter keep their old list, and commitCallback is
     * never called.
     */
    override fun updateContent(data: List<TextPage>, enableLoadPre: Boolean, enableLoadMore: Boolean, jumpPosition: Int, resetPage:Boolean, commitCallback: ((Int) -> Unit)?) {

        val pages = ArrayList<TextPage>()
        if (data.isNotEmpty()) {
            val first = data[0]
            if (enableLoadPre) {
                val pre = TextPage()
                pre.title = first.title
                // The leading placeholder points one chapter back; for example, a first page in
                // chapter 7 gives chapter 6.
                pre.chapterIndex = first.chapterIndex - 1
                pre.isPlaceholder = true
                pages.add(pre)
            }

            pages.addAll(data)

            if (enableLoadMore) {
                val more = data[data.size - 1]
                val post = TextPage()
                post.title = more.title
                // The trailing placeholder points one chapter ahead (7 gives 8) and copies isHead
                // from the last page.
                post.chapterIndex = more.chapterIndex + 1
                post.isHead = more.isHead
                post.isPlaceholder = true
                pages.add(post)
            }

            // Set before submitting, so onPageSelected during the diff already indexes the new
            // list.
            this.items = pages
            binding.readContentView.submitData(pages) { list ->
                if(resetPage){
                    //保证显示的刷新后也显示在当前正确位置
                    val readBookSourceProvider = readViewCallBack?.readBookSourceProvider()
                    // Looks for the page at the provider's current chapter and position; gives -1
                    // if there is no provider or no match.
                    val index=list.indexOfFirst {
                        readBookSourceProvider!=null&&it.chapterIndex == readBookSourceProvider.durChapterIndex &&
                                it.index == readBookSourceProvider.durChapterPos
                    }
                    if(index in 0..<list.size){
                        // Child 0 of a ViewPager2 is its internal RecyclerView, which is scrolled
                        // directly so the page is aligned at offset 0 without animation.
                        val readerView = binding.readContentView.viewpager?.getChildAt(0) as RecyclerView
                        (readerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                    }
                }
                // Runs after the list is committed, with jumpPosition unchanged, whether or not
                // resetPage was set.
                commitCallback?.invoke(jumpPosition)
            }
        }
    }

    override fun notifyDataSetChange() {
        binding.readContentView.refreshAdapter()
    }

    override fun updateCoins(coins: Int, bonus: Int) {
        binding.readContentView.updateCoinsText(coins, bonus)
    }

    /**
     * 翻页
     * @param isNext：true为翻页右向左，false为翻页左向右
     */
    fun setCurrentPage(isNext: Boolean) {
        if (binding.readContentView.viewpager == null || items == null || items?.isEmpty() == true) return

        // For example, with the current item at 0 and isNext false, i becomes -1 and the bounds
        // check below returns.
        var i = if (isNext) (binding.readContentView.viewpager?.currentItem ?: 0) + 1
        else (binding.readContentView.viewpager?.currentItem ?: 0) - 1
        if (i < 0 || i > (binding.readContentView.viewpager?.adapter?.itemCount ?: 0) - 1) return
        // Uses the one-argument setCurrentItem, which scrolls smoothly.
        binding.readContentView.viewpager?.setCurrentItem(i)
    }
}
