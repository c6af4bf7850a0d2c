/*
 * Creates a ViewPager2 in code and binds it to a SlidePageReadBookAdapter on the first attach to a
 * window. Page lists reach the adapter through submitData, and the commit callback receives the
 * adapter's resulting list. It also writes coin and bonus text into the pager's visible pages and
 * reports size changes to ChapterLayout and to the activity. Only the two-argument constructor
 * creates the pager; with the one-argument constructor, viewpager stays null and the calls on it
 * do nothing.
 */
package com.valvovia.readbook.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.valvovia.fanread.R
import com.valvovia.readbook.ChapterLayout
import com.valvovia.readbook.ui.adapter.BaseReadBookAdapter
import com.valvovia.readbook.ui.adapter.SlidePageReadBookAdapter
import page.TextPage
import util.ActivityResolver

/**
 * 阅读覆盖模式布局
 */
class SlideCoverReaderView : FrameLayout {

    private val readViewCallBack by lazy(LazyThreadSafetyMode.NONE) {
        ActivityResolver.findActivity(this) as? ReaderViewCallBack
    }
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        // The first access needs an activity that implements ReaderViewCallBack; otherwise the !!
        // throws.
        SlidePageReadBookAdapter(readViewCallBack!!.readBookSourceProvider())
    }
    constructor(context: Context) : super(context)

    var viewpager: ViewPager2? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        viewpager = ViewPager2(context)
        viewpager!!.layoutParams = LayoutParams(-1, -1)
        ((viewpager!!.getChildAt(0) as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        addView(viewpager!!)
    }

    fun refreshAdapter() {
        // Rebinds every page, not only the ones that changed.
        adapter.notifyDataSetChanged()
    }

    fun updateCoinsText(coins: Int, bonus: Int) {
        Log.d("ReadViewScroll", "更新余额:$coins | $bonus")
        BaseReadBookAdapter.contentWidth = coins
        BaseReadBookAdapter.contentHeight = bonus
        // Any exception thrown by the lookup or text update is swallowed.
        runCatching {
            if (hasAttached && isAttachedToWindow) {
                // The only child here is the ViewPager2, and findViewById updates just the first
                // matching TextView for each id among its descendants.
                children.forEach {
                    it.findViewById<TextView?>(R.id.tv_my_coins)
                        ?.let { at ->
                            at.text = at.context.getString(R.string.my_coins_format, coins)
                        }
                    it.findViewById<TextView?>(R.id.tv_my_bonus)
                        ?.let { at ->
                            at.text = at.context.getString(R.string.my_bonus_format, bonus)
                        }
                }
            }
        }
    }

    fun submitData(list: List<TextPage>, commitCallback: ((List<TextPage>) -> Unit)? = null) {
        adapter.submitList(list) {
            commitCallback?.invoke(adapter.currentList)
        }
    }

    /**
     * Makes the adapter and transformer setup run once, so a later detach and reattach keeps the
     * existing adapter.
     */
    private var hasAttached = false
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!hasAttached) {
            viewpager?.adapter = adapter
            viewpager?.setPageTransformer(PageElevationTransformer())
            adapter.callback = readViewCallBack
            hasAttached = true
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Layout size is updated before the activity hears of the change. A page's text stands above its
        // Previous/Menu/Next row (fu.xml), so it is laid out in the height that the row leaves.
        ChapterLayout.setViewSize(w, h - resources.getDimensionPixelSize(R.dimen.read_page_nav_height))
        readViewCallBack?.readerViewSizeChanged(w, h, oldw, oldh)
    }
}
