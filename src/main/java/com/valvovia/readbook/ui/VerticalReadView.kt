/*
 * Wraps the vertical page list in a refresh layout whose pulls ask the activity's source provider
 * for the previous or next chapter. Both setContentData and updateContent submit pages to the
 * inner VerticalReaderView and run their callback only after the commit. The current footer
 * decides what a load-more pull does.
 */
package com.valvovia.readbook.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvovia.canread.databinding.LayoutVerticalReadViewBinding
import com.valvovia.widget.refresh.RefreshFooter
import page.TextPage
import util.ActivityResolver
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger

class VerticalReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReadViewContract, OnRefreshLoadMoreListener {

    private val binding = LayoutVerticalReadViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var scrollFunction: (() -> Unit)? = null
    /**
     * This is null when the hosting activity is not a ReaderViewCallBack, and the pull handlers
     * then do nothing.
     */
    private val readViewCallBack by lazy(LazyThreadSafetyMode.NONE) { ActivityResolver.findActivity(this) as? ReaderViewCallBack }


    /**
     * The scrollFunction parameter shadows the field: it runs once after this commit, while the
     * field keeps driving the footer.
     */
    override fun setContentData(data: List<TextPage>, scrollFunction: (() -> Unit)?) {
        binding.apply {
            refreshLayout.finishRefresh()
            setEndFooter()
            readContentView.submitData(data) {
                refreshLayout.finishLoadMore()
                scrollFunction?.invoke()
                // Load-more is switched back on only 500 ms after the commit callback runs.
                postDelayed({ refreshLayout.setEnableLoadMore(true) }, 500)
            }
        }
    }

    override fun setEndFooter() {
        binding.apply {
            // The lambda reads the field when it is invoked, so a later setScrollFunction still
            // takes effect.
            refreshLayout.setRefreshFooter(RefreshFooterLayout(context) { scrollFunction?.invoke() })
        }
    }

    override fun updateContent(data: List<TextPage>, enableLoadPre: Boolean, enableLoadMore: Boolean, jumpPosition: Int, resetPage: Boolean, commitCallback: ((Int) -> Unit)?) {
        binding.apply {
            refreshLayout.finishLoadMore()
            refreshLayout.finishRefresh()
            refreshLayout.setEnableLoadMore(enableLoadMore)
            refreshLayout.setEnableRefresh(enableLoadPre)
            readContentView.submitData(data) {
                commitCallback?.invoke(jumpPosition)
            }
        }
    }



    override fun scrollToChapterStart() {
        // Each viewType 2 index is scrolled to in turn, so the list ends up at the last such page.
        getContentView().originData.forEachIndexed { index, value ->
            if (value.viewType == 2) {
                (getContentView().layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            }
        }
    }

    override fun showEndFooter() {
        binding.apply {
            refreshLayout.finishLoadMore()
            // With this footer in place, onLoadMore preloads the next chapter instead of only
            // logging.
            refreshLayout.setRefreshFooter(RefreshFooter(context))
        }
    }

    override fun setScrollFunction(function: () -> Unit) {
        scrollFunction = function
    }

    override fun getContentView(): VerticalReaderView {
        return binding.readContentView
    }


    override fun finishLoadMore() {
        binding.apply {
            refreshLayout.setEnableLoadMore(false)
        }
    }

    override fun updateCoins(coins: Int, bonus: Int) {
        binding.readContentView.updateCoins(coins, bonus)
    }

    override fun notifyDataSetChange() {
        getContentView().adapter?.notifyDataSetChanged()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        Logger.info("readEngine", "手动加载下一章")
        // The footer type picks the action: a RefreshFooterLayout only logs, and any other footer
        // preloads the next chapter.
        if (refreshLayout.refreshFooter is RefreshFooterLayout) {
            Log.d("readEngine", "onLoadMore: todo...")
        } else {
            readViewCallBack?.readBookSourceProvider()?.preloadNext(true)

        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        Logger.info("readEngine", "手动加载上一章")
        readViewCallBack?.readBookSourceProvider()?.preloadPrevious(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is registered on every attach, replacing any earlier listener with this
        // view.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

}
