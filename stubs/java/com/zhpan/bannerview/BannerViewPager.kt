// Stand-in for zhpan BannerViewPager (no registry serves the library): a small working banner pager over
// ViewPager2 with looping, auto play tied to a Lifecycle, page clicks and a row of indicator dots.
package com.zhpan.bannerview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Pages, looping and auto play run on a plain ViewPager2 inside this FrameLayout. The library's
 * own indicator view is replaced here by a row of plain dot views, so only the indicator margin,
 * gap, gravity and visibility setters below have any effect on it.
 */
open class BannerViewPager<T> : FrameLayout, DefaultLifecycleObserver {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val pager = ViewPager2(context)
    private val indicator = LinearLayout(context)
    private var bannerAdapter: BaseBannerAdapter<T>? = null
    private var autoPlay = false
    private var canLoop = false
    private var interval = 3000L
    private var sliderGap = 0
    private var pageClickListener: OnPageClickListener? = null

    private val loop = object : Runnable {
        override fun run() {
            val count = bannerAdapter?.itemCount ?: 0
            if (count > 1) {
                pager.currentItem = (pager.currentItem + 1) % count
            }
            postDelayed(this, interval)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = selectDot(bannerAdapter?.realPosition(position) ?: 0)
        })
    }

    val currentItem: Int get() = bannerAdapter?.realPosition(pager.currentItem) ?: 0

    fun setCurrentItem(item: Int, smoothScroll: Boolean) = pager.setCurrentItem(pager.currentItem - currentItem + item, smoothScroll)

    val data: List<T> get() = bannerAdapter?.data ?: emptyList()

    fun setLifecycleRegistry(lifecycle: Lifecycle) = apply { lifecycle.addObserver(this) }

    fun setAdapter(adapter: BaseBannerAdapter<T>) = apply { bannerAdapter = adapter }

    fun setAutoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }

    fun setCanLoop(canLoop: Boolean) = apply { this.canLoop = canLoop }

    fun setInterval(interval: Int) = apply { this.interval = interval.toLong() }

    /** ViewPager2 scrolls at its own speed here; the duration is not used. */
    fun setScrollDuration(duration: Int) = this

    fun setOnPageClickListener(listener: OnPageClickListener) = apply { pageClickListener = listener }

    fun setIndicatorMargin(left: Int, top: Int, right: Int, bottom: Int) = apply {
        (indicator.layoutParams as LayoutParams).setMargins(left, top, right, bottom)
    }

    fun setIndicatorSliderGap(gap: Int) = apply { sliderGap = gap }

    /** 0 centre, 1 start, 2 end, as the library's IndicatorGravity. */
    fun setIndicatorGravity(gravity: Int) = apply {
        val horizontal = when (gravity) { 1 -> Gravity.START; 2 -> Gravity.END; else -> Gravity.CENTER_HORIZONTAL }
        (indicator.layoutParams as LayoutParams).gravity = Gravity.BOTTOM or horizontal
    }

    fun setIndicatorVisibility(visibility: Int) = apply { indicator.visibility = visibility }

    fun setRoundCorner(radius: Int) = apply {
        background = GradientDrawable().apply { cornerRadius = radius.toFloat() }
        clipToOutline = radius > 0
    }

    fun setRevealWidth(width: Int) = apply {
        (pager.getChildAt(0) as RecyclerView).apply {
            setPadding(width, 0, width, 0)
            clipToPadding = false
        }
    }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer) = apply { pager.setPageTransformer(transformer) }

    fun create() = create(emptyList())

    fun create(list: List<T>) {
        val adapter = bannerAdapter ?: return
        adapter.canLoop = canLoop
        adapter.pageClickListener = pageClickListener
        pager.adapter = adapter
        refreshData(list)
    }

    fun refreshData(list: List<T>) {
        val adapter = bannerAdapter ?: return
        adapter.data = list
        adapter.notifyDataSetChanged()
        if (canLoop && list.size > 1) {
            pager.setCurrentItem(BaseBannerAdapter.LOOP_COUNT / 2 - BaseBannerAdapter.LOOP_COUNT / 2 % list.size, false)
        }
        buildDots(list.size)
        startLoop()
    }

    fun startLoop() {
        stopLoop()
        if (autoPlay && (bannerAdapter?.data?.size ?: 0) > 1) {
            postDelayed(loop, interval)
        }
    }

    fun stopLoop() {
        removeCallbacks(loop)
    }

    fun onResume() = startLoop()

    fun onPause() = stopLoop()

    override fun onResume(owner: LifecycleOwner) = onResume()

    override fun onPause(owner: LifecycleOwner) = onPause()

    override fun onDestroy(owner: LifecycleOwner) = stopLoop()

    private fun buildDots(count: Int) {
        indicator.removeAllViews()
        // Each dot is a fixed 6dp circle: solid white when selected and half-transparent white
        // otherwise. The library's indicator lets the app set slider colours and sizes, and this
        // stub offers no way to change them.
        val size = (6 * resources.displayMetrics.density).toInt()
        for (i in 0 until if (count > 1) count else 0) {
            val dot = View(context)
            dot.background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            indicator.addView(dot, LinearLayout.LayoutParams(size, size).apply { marginStart = if (i == 0) 0 else sliderGap })
        }
        selectDot(currentItem)
    }

    private fun selectDot(index: Int) {
        for (i in 0 until indicator.childCount) {
            (indicator.getChildAt(i).background as GradientDrawable).setColor(if (i == index) 0xFFFFFFFF.toInt() else 0x80FFFFFF.toInt())
        }
    }
}
