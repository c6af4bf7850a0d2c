/*
 * A RecyclerView that lists TextPage items through a PageReadBookAdapter built from the activity's
 * source provider, and that answers PageScrollHelper's page queries. The layout manager, adapter
 * and scroll helper are set up once, on first attach. Visibility, scroll and size events are
 * forwarded to the activity callback and to the shared ChapterLayout.
 */
package com.valvovia.readbook.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.fanread.R
import com.valvovia.readbook.ChapterLayout
import com.valvovia.readbook.ui.adapter.BaseReadBookAdapter
import com.valvovia.readbook.ui.adapter.PageReadBookAdapter
import page.TextPage
import util.ActivityResolver

class VerticalReaderView : RecyclerView, PageScrollHelper.PageCallback {

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    private val readViewCallBack by lazy(LazyThreadSafetyMode.NONE) { ActivityResolver.findActivity(this) as? ReaderViewCallBack }
    /**
     * The first access, normally from onAttachedToWindow, throws if the activity is not a
     * ReaderViewCallBack.
     */
    private val pageAdapter by lazy(LazyThreadSafetyMode.NONE) { PageReadBookAdapter(readViewCallBack!!.readBookSourceProvider()) }
    val originData: List<TextPage>
        get() = pageAdapter.currentItems

    /**
     * Out-of-range positions count as neither start nor end, and neither do viewType 2 pages or
     * pages with no lines.
     */
    override fun isPageEnd(position: Int): Boolean {
        val item = pageAdapter.currentItems.getOrNull(position) ?: return false
        return item.viewType != 2 && item.isLastPage && item.lineSize >= 1
    }

    override fun isPageStart(position: Int): Boolean {
        val item = pageAdapter.currentItems.getOrNull(position) ?: return false
        return item.viewType != 2 && item.isFirstPage && item.lineSize >= 1
    }

    override fun onPageScrolling() {
        readViewCallBack?.onContentScroll()
    }

    fun updateCoins(coins: Int, bonus: Int) {
        Log.d("ReadViewScroll", "更新余额:$coins | $bonus")
        // The values are stored in the adapter's shared contentWidth and contentHeight fields
        // before any bound views are updated.
        BaseReadBookAdapter.contentWidth = coins
        BaseReadBookAdapter.contentHeight = bonus
        // Any exception raised while updating the views is swallowed by runCatching.
        runCatching {
            // Only rows currently attached as children get the new texts, and rows lacking these
            // TextViews are skipped.
            if (attached && isAttachedToWindow) {
                for (value in children) {
                    value.findViewById<TextView>(R.id.tv_my_coins)?.let {
                        it.text = it.context.getString(R.string.my_coins, coins)
                    }
                    value.findViewById<TextView>(R.id.tv_my_bonus)?.let {
                        it.text = it.context.getString(R.string.my_bonus, bonus)
                    }
                }
            }
        }
    }

    fun submitData(data: List<TextPage>, commitCallback: Runnable) {
        pageAdapter.submitList(data, commitCallback)
    }

    /**
     * This is set after the first setup, so a detached and re-attached view keeps its adapter and
     * scroll helper.
     */
    private var attached = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (attached) {
            return
        }
        layoutManager = LinearLayoutManager(context)
        adapter = pageAdapter
        pageAdapter.callback = readViewCallBack
        PageScrollHelper(this, this@VerticalReaderView).attachScrollListener()
        attached = true
    }

    override fun onItemViewVisible(visible: Boolean, position: Int) {
        // The position is used as a direct index, so a position outside currentItems throws.
        val item = pageAdapter.currentItems[position]
        readViewCallBack?.readBookSourceProvider()?.onPageChanged(item)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each new size is pushed to the shared ChapterLayout instance, then to the activity, as the
        // slide view does.
        ChapterLayout.setViewSize(w, h)
        readViewCallBack?.readerViewSizeChanged(w, h, oldw, oldh)
    }

}
