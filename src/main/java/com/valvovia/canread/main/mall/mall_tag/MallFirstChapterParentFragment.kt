/*
 * A recommendation tab shows its books in two linked ViewPager2s: a strip of covers (viewPager)
 * and a pager of chapter pages (viewPagerSecond). initViews reads the tab from the arguments,
 * takes each pager's inner RecyclerView, wires the refresh layout, observes the view model's book
 * list and then registers the page callbacks. loadUser asks the view model for the tab's novel
 * ids, and each result replaces the shared books list that both adapters and the callbacks index
 * by position. Whichever pager was touched last leads, and the other follows through its layout
 * manager with pixel offsets scaled between the two page widths. Pulling up for load-more opens
 * the reader on the current book, and tracking events go out on show, selection, slide and open.
 */
package com.valvovia.canread.main.mall.mall_tag

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.blankj.utilcode.util.ScreenUtils
import com.valvovia.canread.databinding.FragmentFirstChapterReadingBinding
import com.valvovia.canread.main.BaseMainFragment
import com.valvovia.canread.net.MallPageRecClickEvent
import com.valvovia.canread.net.MallPageRecEvent
import com.valvovia.canread.net.MallPageSlideEvent
import com.valvovia.canread.net.MallPageTabShowEvent
import com.valvovia.canread.net.MallRecShowInfo
import com.valvovia.canread.net.ReadingClickEvent
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.net.service.RecommendTabModel
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.fanread.EntranceActivity
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.google.android.material.appbar.AppBarLayout
import com.welbefen.util.ext.DimensionUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

internal class MallFirstChapterParentFragment : BaseMainFragment<FragmentFirstChapterReadingBinding>(),
    OnRefreshLoadMoreListener,
    View.OnClickListener {

    var tabName: String? = null

    var tabModel: RecommendTabModel? = null

    /**
     * Set from the chapter pager's scroll and selection callbacks and read by onLoadMore to pick
     * the book to open; it stays null until that pager reports a position.
     */
    private var currentBook: Book? = null

    var listLayoutManager: LinearLayoutManager? = null

    var coverLayoutManager: LinearLayoutManager? = null

    var listRecycler: RecyclerView? = null

    var coverRecycler: RecyclerView? = null

    private var coverSyncCallback: OnPageChangeCallback? = null

    /**
     * Time of the last slide event sent, used by trackPageSlide to send at most one event per 2000
     * ms.
     */
    private var lastSlideTime = 0L

    private var listSyncCallback: OnPageChangeCallback? = null

    /**
     * Both stay -1 until initViews reads the arguments; tabId then becomes 0 if the model has no
     * tabId.
     */
    var tabPos: Int = -1

    var tabId: Int = -1

    private val viewModel by viewModels<FirstChapterViewModel>()

    private val coverAdapter: FirstChapterAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Tapping a cover moves both pagers to the same position so the two lists stay aligned.
        FirstChapterAdapter { position ->
            mViewBinding.viewPager.currentItem = position
            mViewBinding.viewPagerSecond.currentItem = position
        }
    }

    /**
     * The one list shared by both adapters and the page callbacks; it is cleared and refilled on
     * every result, so the callbacks check position < books.size before indexing.
     */
    private val books = ArrayList<Book>()

    private var coverWidth: Int = DimensionUtils.dp(140)

    @SuppressLint("ClickableViewAccessibility")
    private fun registerPageCallbacks() {
        // The ratio of a chapter page (screen width) to a cover page (coverWidth). With a 1080 px
        // screen and 140dp = 420 px, it is about 2.571, so 100 px of cover scroll moves the list
        // 257 px, and 1080 px of list scroll moves the covers 420 px.
        val posOffsetRatio = ScreenUtils.getScreenWidth().toFloat() / coverWidth
        // True after a touch on the cover recycler and false after a touch on the list recycler;
        // only the leading pager pushes its offset, so the mirrored scroll does not push back.
        var isDragRec1 = false

        coverSyncCallback = object : OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (isDragRec1) {
                    listLayoutManager?.scrollToPositionWithOffset(
                        position,
                        (-positionOffsetPixels * posOffsetRatio).toInt()
                    )
                }
            }
        }
        mViewBinding.viewPager.registerOnPageChangeCallback(coverSyncCallback!!)
        // The listeners return false, so the touch still reaches the recycler and only the leader
        // flag changes.
        coverRecycler?.setOnTouchListener { _, _ ->
            isDragRec1 = true
            false
        }

        listRecycler?.setOnTouchListener { _, _ ->
            isDragRec1 = false
            false
        }

        System.currentTimeMillis()

        listSyncCallback = object : OnPageChangeCallback() {

            // Selections made while this pager is idle send no tracking; only those during a drag
            // or settle do.
            private var mScrollState = ViewPager2.SCROLL_STATE_IDLE

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                mScrollState = state
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (!isDragRec1) {
                    coverLayoutManager?.scrollToPositionWithOffset(
                        position,
                        (-positionOffsetPixels / posOffsetRatio).toInt()
                    )
                    // Scrolling through the layout manager bypasses the pager's own scroll, so the
                    // page transformer is asked to run again to match the new offset.
                    mViewBinding.viewPager.requestTransform()
                }
                if (position < books.size) {
                    currentBook = books[position]
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                position.takeIf { it < books.size }?.let {
                    if (mScrollState != ViewPager2.SCROLL_STATE_IDLE) {
                        Log.d("TAG0000", "onPageSelected: $mScrollState")
                        currentBook = books[position]
                        currentBook?.run {
                            // Both events are sent only when the tab model has a mallId.
                            tabModel?.mallId?.let { mallId ->
                                Trackers.sendTrackData(
                                    MallPageRecClickEvent(
                                        tabId,
                                        tabName,
                                        mallId.toString(),
                                        mId.toString(),
                                        mId.toString(),
                                        traceId,
                                        "discover"
                                    )
                                )
                                Trackers.sendTrackData(RecNovelShowEvent(
                                    mallId.toString(),
                                    "discover",
                                    tabId.toString(),
                                    tabName,
                                    mId.toString(),
                                    mId.toString(),
                                    traceId
                                ))
                            }
                        }
                    }
                }
                // This runs on every selection, even out of range, so each newly selected chapter
                // starts at the top of the scroll view.
                resetScrollPosition()
            }
        }
        mViewBinding.viewPagerSecond.registerOnPageChangeCallback(listSyncCallback!!)
    }

    /**
     * Scrolls the nested scroll view to the top and expands the app bar by resetting its behavior
     * offset to 0.
     */
    private fun resetScrollPosition() {
        mViewBinding.nestedScrollView.smoothScrollTo(0, 0)
        with(mViewBinding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams) {
            (behavior as? AppBarLayout.Behavior)?.run {
                // The offset is written only when it is not already 0.
                if (topAndBottomOffset != 0) {
                    topAndBottomOffset = 0
                }
            }
        }
    }

    private fun trackRecShow() {
        // One entry per book, in list order; a null tabModel or mallId turns into the string
        // "null" through the nullable toString.
        val infoList = ArrayList<MallRecShowInfo>(books.size)
        books.forEach {
            infoList.add(MallRecShowInfo(it.mId.toString(),it.mId.toString()))
        }
        Trackers.sendTrackData(MallPageRecEvent(tabId,tabName,tabModel?.mallId.toString(),infoList))
    }

    private fun trackPageSlide() {
        val nowTime = System.currentTimeMillis()
        // If the last event was sent at t, a scroll at t+1500 ms sends nothing, while one at
        // t+2500 ms sends and moves the mark to now.
        if (nowTime - lastSlideTime>2000){
            Trackers.sendTrackData(MallPageSlideEvent(
                tabId,
                tabName
            ))
            lastSlideTime = nowTime
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): FragmentFirstChapterReadingBinding =
        FragmentFirstChapterReadingBinding.inflate(inflater)

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The reader opens only while the entrance activity is still referenced and a book has
        // been shown. The call on smartRefreshLayout below runs either way.
        EntranceActivity.instance?.get()?.let { activity ->
            currentBook?.let { bookInfo ->
                ReaderActivity.start(
                    activity,
                    bookInfo,
                    "home_rec_pull",
                    2L,
                    tabId = tabId.toString(),
                    mallId = "",
                    tabName = tabName
                )
                // This event follows the reader start and is sent only when a book was opened.
                Trackers.sendTrackData(
                    ReadingClickEvent(
                        bookInfo.mId.toString(),
                        "home_rec_pull"

                    )
                )
            }
        }
        mViewBinding.smartRefreshLayout.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads without the loading indicator; the result arrives through the getBooks observer
        // set up in initViews.
        super.refreshData(showLoading = false)
    }

    override fun initViews() {
        arguments?.let {
            tabPos = it.getInt("FRAGMENT_TAG_TAB_POS")
            // The non-null cast requires the model to be present whenever arguments exist, which
            // newInstance ensures.
            tabModel = it.getSerializable("FRAGMENT_TAG_MODEL") as RecommendTabModel
            tabId = tabModel?.tabId?:0
            tabName = tabModel?.tabName
        }
        mViewBinding.viewPager.getChildAt(0)?.let {
            if (it is RecyclerView) {
                coverRecycler = it
                // This padding leaves the pager's content width equal to coverWidth. For example,
                // with a 1080 px screen at 3x density, 24dp is 72 px and the cover is 420 px, so
                // the right padding is 588 px; clipToPadding false keeps the neighbouring covers
                // visible.
                val pad = ScreenUtils.getScreenWidth() - DimensionUtils.dp(24) - coverWidth
                it.setPadding(DimensionUtils.dp(24), 0, pad, 0)
                it.clipToPadding = false
                coverLayoutManager = it.layoutManager as LinearLayoutManager?
            }
        }
        mViewBinding.viewPagerSecond.getChildAt(0)?.let {
            if (it is RecyclerView) {
                listRecycler = it
                // Stops the inner list recycler from taking part in nested scrolling with the
                // surrounding scroll view and app bar.
                it.isNestedScrollingEnabled = false
                listLayoutManager = it.layoutManager as LinearLayoutManager?
            }
        }
        mViewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Auto load-more is off, so the reader opens only on an explicit pull.
        mViewBinding.smartRefreshLayout.setEnableAutoLoadMore(false)
        mViewBinding.refreshFooterLayout.setModel(3)
        mViewBinding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            trackPageSlide()
        })
        // A null list counts as failure and shows the error layout, while any non-null list, even
        // an empty one, counts as success and rebinds both pagers.
        viewModel.getBooks().observe(viewLifecycleOwner) { resList ->
            hideLoading()
            mViewBinding.smartRefreshLayout.finishRefresh()
            books.clear()
            // fragmentCache lives in the companion, so this clears the entries of every instance.
            fragmentCache.clear()
            val isSucceed = resList?.let {
                mViewBinding.smartRefreshLayout.visibility = View.VISIBLE
                mViewBinding.netErrorLayout.visibility = View.GONE
                books.addAll(it)
                trackRecShow()
                mViewBinding.viewPager.run {
                    offscreenPageLimit = 4
                    setPageTransformer(MarginScalePageTransformer(0.8f, DimensionUtils.dp(16)))
                    adapter = coverAdapter
                }
                coverAdapter.submitBooks(books)
                // A new chapter adapter is built on each result over the same books list, which
                // replaces the pages.
                ChapterPagerAdapter(
                    this,
                    books,
                    tabName,
                    tabId
                ).also {
                    mViewBinding.viewPagerSecond.adapter = it
                }
                mViewBinding.smartRefreshLayout.setEnableLoadMore(true)
            }
            isSucceed ?: run {
                mViewBinding.smartRefreshLayout.visibility = View.GONE
                mViewBinding.netErrorLayout.visibility = View.VISIBLE
            }
        }
        // This must come after the getChildAt lookups above, because the callbacks and touch
        // listeners use the recycler and layout-manager references found there.
        registerPageCallbacks()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache is shared, so destroying any one instance clears it for all of them.
        fragmentCache.clear()
        if (isViewBindingInitialized()) {
            mViewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(null)
            coverSyncCallback?.let {
                mViewBinding.viewPager.unregisterOnPageChangeCallback(it)
            }
            listSyncCallback?.let {
                mViewBinding.viewPagerSecond.unregisterOnPageChangeCallback(it)
            }
        }
        listRecycler = null
    }

    override fun onResume() {
        // A resume with no books loads with the spinner, which an empty successful result repeats
        // on every later resume; each resume sends the tab-show event.
        if (books.isEmpty()) {
            refreshData(showLoading = true)
        }
        Trackers.sendTrackData(MallPageTabShowEvent(
            tabId,
            tabName
        ))
        super.onResume()
    }

    override fun loadUser(userId: Long) {
        // Returns without a request when tabModel or its novelIds is null.
        viewModel.requestData(tabModel?.novelIds ?: return)
    }

    companion object {

        fun newInstance(tabPos: Int, tag: RecommendTabModel): MallFirstChapterParentFragment {
            return MallFirstChapterParentFragment().apply {
                arguments = Bundle().apply {
                    putInt("FRAGMENT_TAG_TAB_POS", tabPos)
                    putSerializable("FRAGMENT_TAG_MODEL", tag)
                }
            }
        }

        /**
         * A single map keyed by Long, shared across every fragment instance and cleared on each
         * new book result and on each onDestroy.
         */
        val fragmentCache = HashMap<Long, TextBean>()
    }
}
