/*
 * Shows a horizontally paged detail screen for one or more books, started from a list of book ids
 * packed into an intent. The ids are parsed in onCreate and fetched in one request, and the
 * response is reordered to match them in novelList. Both pagers read that list by the same index:
 * the cover pager and the detail pager. Page-change callbacks keep the two pagers scrolled
 * together, and a touch flag decides which one leads. A locked side drawer holds the chapter list;
 * it is filled when opened, and collect, read and feedback actions act on the current page's book.
 */
package com.valvovia.canread.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityBookInfoBinding
import com.valvovia.canread.net.AddBookEvent
import com.valvovia.canread.net.AppDetailEvent
import com.valvovia.canread.net.MultiUnlockShowEvent
import com.valvovia.canread.net.ReadTrackClickEvent
import com.valvovia.canread.net.ChapterInfo
import com.valvovia.canread.net.ChapterListEvent
import com.valvovia.canread.net.service.CollectOpParam
import com.valvovia.canread.read.ChapterClickListener
import com.valvovia.canread.read.ChapterListAdapter
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.setting.feedback.FeedbackActivity
import com.valvovia.canread.views.DownloadDialog
import com.valvovia.common.AppConfig
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.pipeline.ChapterDataFetcher
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.util.ToastHelper
import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableImage
import com.google.android.material.appbar.AppBarLayout
import com.welbefen.network.RetrofitManager
import com.welbefen.util.ext.DimensionUtils
import api.BookApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.Logger
import v1.BookAddedEvent

/**
 * Implements the click listener for its own header views and the chapter listener for the drawer's
 * chapter list, so both kinds of callback arrive here.
 */
class BookInfoActivity : BaseActivity<ActivityBookInfoBinding>(),
    View.OnClickListener, ChapterClickListener {
    //datainfo
    private var novelIds: ArrayList<Long> = ArrayList()
    /**
     * Books from the detail response, arranged in novelIds order; positions in both pagers index
     * into this list.
     */
    private val novelList: ArrayList<Book> = ArrayList()

    /**
     * Book whose chapters the drawer shows; set only by showChapterMenu before the drawer opens.
     */
    private var currentBook: Book? = null
    /**
     * Chapter list order; the sort button flips it between "forward" and "backward", and it is
     * persisted through CanreadConfig.
     */
    private var sortOrder = "forward"
    /**
     * Created on first access without locking, so it must be touched only from the main thread;
     * the first two callbacks show and hide the loading view.
     */
    val downloadDialog by lazy(LazyThreadSafetyMode.NONE) {
        DownloadDialog(this, lifecycleScope, {
            showLoad()
        }, {
            closeLoad()
        }, { info ->
            if (CanreadConfig.mmkvLazy.value.getBoolean("AutoAddLib", true)) {
                // Runs only when the AutoAddLib setting is on (default true); if the current book
                // is already collected, toggleCollect shows a toast instead of sending a request.
                toggleCollect()
            }
        })
    }

    /**
     * Filled from the server unlock config flow; it is read once, when requestData builds the
     * detail pager adapter, so a later emission does not reach an adapter that already exists.
     */
    private var unlockTime = 0

    /**
     * Book on the detail page that is selected now; set from CUR_INDEX after loading and on every
     * page selection, and used by the read buttons.
     */
    private var selectedBook: Book? = null
    private var pagePos: String? = null
    /**
     * Accumulates the id string sent with ReadTrackClickEvent; see the a49 click branch for how it
     * grows.
     */
    private val detailIdBuilder = StringBuilder()
    /**
     * Ids already written into detailIdBuilder, so each id is appended at most once.
     */
    private val detailIds = HashSet<String>()

    //viewip
    private val pageWidth130 = DimensionUtils.dp(130)
    private var coverPageCallback: ViewPager2.OnPageChangeCallback? = null
    private var chapterPageCallback: ViewPager2.OnPageChangeCallback? = null
    private var coverLayoutManager: LinearLayoutManager? = null
    private var listLayoutManager: LinearLayoutManager? = null
    private var listRecyclerView: RecyclerView? = null
    private var coverRecyclerView: RecyclerView? = null
    private var chapterMenuAdapter: ChapterListAdapter? = null
    /**
     * True while the finger is on the cover list, which then drives the detail list; false while
     * the detail pager leads and the covers follow.
     */
    var isUserTouching = false

    private var infos: String? = null
    private var infoSubKey: String? = null

    private val imageCache = ImageCache()

    /**
     * Holds Fresco image references by key so they can be released together when the activity is
     * destroyed.
     */
    class ImageCache {
        val imageRefs: MutableMap<String, CloseableReference<CloseableImage>> = HashMap()
        fun clearImages() {
            // Each entry is removed through the iterator before its reference is closed, so the
            // map is changed without a concurrent modification error and ends empty.
            val iterator = imageRefs.keys.iterator()
            while (iterator.hasNext()) {
                val reference = imageRefs[iterator.next()]
                iterator.remove()
                reference?.let {
                    CloseableReference.closeSafely(it)
                }
            }
        }
    }

    /**
     * A cover tap jumps the detail list straight to that position, then clears the touch flag so
     * that the detail pager's callback drives the covers again.
     */
    private val coverAdapter = NovelCoverAdapter { pos ->
        listLayoutManager?.scrollToPositionWithOffset(pos, 0)
        isUserTouching = false
        mViewBinding.viewPager.setCurrentItem(pos, false)
    }

    override fun getVBin() = ActivityBookInfoBinding.inflate(layoutInflater)

    /**
     * Fields in this companion object are shared by every instance of the activity, so each
     * onCreate overwrites currentBookId.
     */
    companion object Launcher {
        var currentBookId: String? = null

        // A null id becomes an empty string, which onCreate rejects with a toast and finish.
        fun startWithNovelId(
            context: Context,
            novelId: Long?,
            mallId: String? = "",
            pagePos: String = "",
            tabId: String? = "",
            tabName: String? = "",
            contentId: String? = ""
        ) {
            startWithIds(
                context,
                novelId?.toString() ?: "",
                0,
                mallId,
                null,
                pagePos,
                tabId,
                tabName,
                contentId
            )
        }

        // Packs every argument into intent extras under fixed keys that onCreate reads back;
        // contentId is accepted here but is not put into the intent.
        fun startWithIds(
            context: Context,
            novelIds: String,
            curIndex: Int,
            mallId: String? = "",
            startBookId: String? = null,
            pagePos: String? = null,
            tabId: String? = "",
            tabName: String? = "",
            contentId: String? = "",
            infos: String? = null,
            infoSubKey: String? = null
        ) {
            val intent = Intent(context, BookInfoActivity::class.java).apply {
                putExtra("CUR_INDEX", curIndex)
                putExtra("NOVEL_IDS", novelIds)
                putExtra("mallId", mallId)
                putExtra("tabId", tabId)
                putExtra("tabName", tabName)
                putExtra("currentBookId", startBookId)
                putExtra("pagePos", pagePos)
                putExtra("infos", infos)
                putExtra("infoSubKey", infoSubKey)
            }
            context.startActivity(intent)
        }


        // Caps long lists at 13 ids so the intent stays small, and rebases the current index to
        // match the shortened list.
        fun startWithIdList(
            context: Context, novelIdList: List<Long>, curIndex: Int,
            mallId: String? = "",
            startBookId: String? = null,
            pagePos: String? = "",
            tabId: String? = "",
            tabName: String? = "",
            contentId: String? = "",
            infos: String? = null,
            infoSubKey: String? = null
        ) {
            var idList = novelIdList
            val size = novelIdList.size
            val startIndex: Int
            // Lists of up to 13 ids are passed whole, with the index unchanged.
            if (size < 14) {
                startIndex = 0
            } else {
                // keep a window of 13 ids around the current one, shifted to stay inside the list
                val leftCount = 6
                val rightCount = 6
                var start = curIndex - leftCount
                var end = curIndex + rightCount
                // Shifts the window right when it starts before the list. With size 20 and
                // curIndex 2, start -4 and end 8 become 0 and 12, and the new index is 2.
                if (start < 0) {
                    while (start < 0) {
                        start++
                        end++
                    }
                } else if (end >= size) {
                    // Shifts the window left when it runs past the end. With size 20 and curIndex
                    // 18, start 12 and end 24 become 7 and 19, and the new index is 11.
                    while (end >= size) {
                        end--
                        start--
                    }
                }
                // subList is end-exclusive, so end + 1 keeps the last id of the 13-id window.
                idList = novelIdList.subList(start, end + 1)
                startIndex = start
            }
            startWithIds(
                context,
                idList.joinToString(","),
                curIndex - startIndex,
                mallId,
                startBookId,
                pagePos,
                tabId,
                tabName,
                contentId,
                infos,
                infoSubKey
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string and falls through to the empty-list check below.
        val novelIdStr = this.intent?.getStringExtra("NOVEL_IDS") ?: ""
        pagePos = this.intent?.getStringExtra("pagePos") ?: ""
        // Launch book id used by the first read-click tracking event; it is cleared after its
        // first use there.
        currentBookId = this.intent?.getStringExtra("currentBookId")
        infos = this.intent?.getStringExtra("infos")
        infoSubKey = this.intent?.getStringExtra("infoSubKey")

        if (novelIdStr.isNotEmpty()) {
            val splits = novelIdStr.split(',')
            // The try wraps the whole loop, so a non-numeric id stops parsing but keeps the ids
            // already read; "5,x,7" yields only [5].
            try {
                for (id in splits) {
                    if (id.isNotEmpty())
                        novelIds.add(id.toLong())
                }
            } catch (e: Exception) {
                //ignore
            }
        }
        // Nothing can be shown without at least one valid id, so the screen closes before any view
        // is set up.
        if (novelIds.isEmpty()) {
            ToastHelper.showLong("The novel id is incorrect")
            finish();return
        }
        if (TextUtils.equals(pagePos, "kingkong")){
            // For this entry point the whole comma-separated id string is recorded as the launch
            // id, and the tracking click later splits it back into ids.
            currentBookId = novelIdStr
        }

        // Cover setup must come first: it finds the two pagers' inner RecyclerViews that the page
        // callbacks and touch listeners rely on.
        initCoverView()
        initChapterMenuView()
        mViewBinding.run {
            imageView2.setOnClickListener(this@BookInfoActivity)
            imageView3.setOnClickListener(this@BookInfoActivity)
            textView2.setOnClickListener(this@BookInfoActivity)
            imageView4.setOnClickListener(this@BookInfoActivity)
            imageView5.setOnClickListener(this@BookInfoActivity)
        }

        // The request is asynchronous, so its result arrives after registration and the observers
        // below are in place.
        requestData()
        EventBus.getDefault().register(this)
        observeServerUnlockConfig()
        observeDownloadStatus()
    }

    /**
     * Releases what onCreate and later steps attached: the event bus subscription, held image
     * references, Fresco's memory caches, both page callbacks and the download dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        imageCache.clearImages()
        Fresco.getImagePipeline().clearMemoryCaches()
        coverPageCallback?.run {
            mViewBinding.viewPager.unregisterOnPageChangeCallback(this)
        }
        chapterPageCallback?.run {
            mViewBinding.detailPager.unregisterOnPageChangeCallback(this)
        }
        downloadDialog.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookAddedEvent) {
        // Marks the event's book wherever it stands in the list. This activity also receives its
        // own post from requestCollect.
        if (event.isAdded) {
            novelList.filter { it.mId == event.bookId }.forEach { it.isCollect = 1 }
            updateCollectIcon()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPageCallbacks() {
        // Callback on the cover pager; it moves the detail list only while the user is touching
        // the covers.
        val coverCallback = object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (isUserTouching) {
                    // Scales the cover offset up to full-screen width. On a 1080 px screen with a
                    // 390 px cover width, a 195 px cover offset becomes a -540 px list offset.
                    listLayoutManager?.scrollToPositionWithOffset(
                        position,
                        -positionOffsetPixels * ScreenUtils.getScreenWidth() / pageWidth130
                    )
                }
            }
        }
        coverPageCallback = coverCallback
        mViewBinding.viewPager.registerOnPageChangeCallback(coverCallback)
        // Both touch listeners return false, so they only set the flag and the RecyclerViews still
        // receive and handle the events.
        coverRecyclerView?.setOnTouchListener { view, motionEven ->
            return@setOnTouchListener handleTouchDown(view, motionEven)
        }
        listRecyclerView?.setOnTouchListener { view, motionEven ->
            return@setOnTouchListener handleTouchUp(view, motionEven)
        }

        val chapterCallback = object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Detail-pager scrolling moves the covers only when the covers are not being
                // dragged, which stops the two callbacks from driving each other.
                if (!isUserTouching) {
                    // Scales the detail offset down to cover width: on a 1080 px screen with 390
                    // px covers, a 540 px offset becomes -195 px.
                    coverLayoutManager?.scrollToPositionWithOffset(
                        position,
                        -positionOffsetPixels * pageWidth130 / ScreenUtils.getScreenWidth()
                    )
                    // Makes the cover pager apply its page transformer again, since moving its
                    // layout manager directly does not fire the transformer.
                    mViewBinding.viewPager.requestTransform()
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                updateCollectIcon(position)
                updateTitle()
                // When the position is out of range, the tracking events are skipped and
                // selectedBook keeps its previous value.
                if (position < novelIds.size) {
                    val book = novelList[position]
                    val novelId = book.mId.toString()
                    Trackers.sendTrackData(MultiUnlockShowEvent("1", novelId))
                    Trackers.sendTrackData(
                        AppDetailEvent(
                            novelId,
                            pagePos,
                            tabId,
                            mallId,
                            book.completed,
                            last_book_tabName = tabName,
                            infos = HashMap<String, String>().apply {
                                infos?.let { value ->
                                    infoSubKey?.let { key -> put(key, value) }
                                }
                            }))
                    selectedBook = book
                }
                // Clears the drawer's chapter list so it does not show the previous book's
                // chapters; refreshMenu loads the new ones when the drawer opens.
                chapterMenuAdapter?.setChapters(ArrayList())
                chapterMenuAdapter?.startChargeChapter = selectedBook?.startChargeChapter
                // Each new page starts from the top of the scroll view with the app bar reset.
                collapseAppBar()

            }
        }
        chapterPageCallback = chapterCallback

        mViewBinding.detailPager.registerOnPageChangeCallback(chapterCallback)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initCoverView() {
        mViewBinding.run {
            // ViewPager2 places its pages in an inner RecyclerView as its first child; this code
            // and the callbacks need that RecyclerView to drive scrolling directly.
            val coverRv = viewPager.getChildAt(0)
            if (coverRv is RecyclerView) {
                coverRecyclerView = coverRv
                val displayMetrics = ScreenUtils.getScreenWidth()
                // Padding of half the leftover width centers one cover and shows its neighbours:
                // (1080 - 390) / 2 = 345 px on each side.
                val w = (displayMetrics - pageWidth130) / 2
                coverRv.setPadding(w, DimensionUtils.dp(30), w, 0)
                coverRv.clipToPadding = false
                coverLayoutManager = coverRv.layoutManager as LinearLayoutManager?
            }
            val version = detailPager.getChildAt(0)
            if (version is RecyclerView) {
                listRecyclerView = version
                // Turning off nested scrolling here leaves vertical scroll handling to the outer
                // scroll view and app bar.
                version.isNestedScrollingEnabled = false
                listLayoutManager = version.layoutManager as LinearLayoutManager?
            }
            viewPager.adapter = coverAdapter
            // Keeps three pages on each side attached, so the neighbouring covers appear in the
            // padding area instead of blank space.
            viewPager.offscreenPageLimit = 3
            viewPager.setPageTransformer(ScaleMarginPageTransformer(0.8f, 30))

            scrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    if (scrollY <= 2) {
                        textView1.visibility = View.INVISIBLE
                        contentLayout.setBackgroundResource(R.color.jv)
                    } else if (scrollY > 2) {
                        textView1.visibility = View.VISIBLE
                        contentLayout.setBackgroundResource(R.color.b2)
                    }
                }
            )
        }
        // Runs after both inner RecyclerViews are found, since it attaches the touch listeners to
        // them.
        initPageCallbacks()
    }

    private fun initChapterMenuView() {
        mViewBinding.readingMenu.iconView.setOnClickListener(this)
        // Users cannot swipe the drawer open; only showChapterMenu opens it, from code.
        mViewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        mViewBinding.readingMenu.listView.let { chapterRv ->
            chapterRv.layoutManager = LinearLayoutManager(this@BookInfoActivity)
            // Created with selectedBook's value at setup time, which is usually null here;
            // onPageSelected later sets startChargeChapter for each selected book.
            chapterMenuAdapter = ChapterListAdapter(
                this@BookInfoActivity,
                true,
                -1L,
                false,
                selectedBook?.startChargeChapter
            )
            chapterMenuAdapter?.listener = this@BookInfoActivity
            chapterRv.adapter = chapterMenuAdapter
        }

        mViewBinding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                // Loads the chapter list each time the drawer opens, using the currentBook that
                // showChapterMenu set just before.
                refreshMenu()
            }

            override fun onDrawerClosed(drawerView: View) {
            }
        })
        lifecycleScope.launch {
            AppConfig.expiredTimeFlow.collect {
                // Any positive expired time marks the chapter list as limit-free, and all rows are
                // redrawn to reflect it.
                chapterMenuAdapter?.isLimitFree = it > 0
                chapterMenuAdapter?.notifyDataSetChanged()
            }
        }

    }

    private fun observeDownloadStatus() {
        // Null values are skipped; otherwise the progress view is shown with the totals from the
        // latest update.
        ChapterDataFetcher.progress.observe(this, {
            it ?: return@observe
            mViewBinding.downProgress.apply {
                visibility = View.VISIBLE
                totalChapters = it.totalSize
                downloadingChapters = it.currentSize
            }
        })
        // A finished result hides the progress view; a success toast appears only for downloads
        // started from the detail screen, and any failure shows the other toast.
        ChapterDataFetcher.result.observe(this, {
            it ?: return@observe
            mViewBinding.downProgress.visibility = View.GONE
            if (it.isDone) {
                if (it.isFromDetail) {
                    ToastHelper.showLong(getString(R.string.fh, it.startIndex, it.endIndex))
                }
            } else {
                ToastHelper.showLong(R.string.ff)
            }
            // Resets the fetcher's shared progress after the result is handled.
            ChapterDataFetcher.clearProgress()
        })
    }

    private fun observeServerUnlockConfig() {

        lifecycleScope.launch {
            // Collects only if EntranceActivity has a live instance; otherwise unlockTime keeps
            // its default of 0.
            EntranceActivity.instance?.get()?.getDelayUnlockConfigFlow()?.collect {
                unlockTime = it.unlockTime
                Log.d("BookInfoActivity", "observeWaiterUnlockType: $unlockTime")
            }
        }
    }

    /**
     * Set when the cover list is touched, so the cover pager's callback drives the detail list.
     */
    private fun handleTouchDown(view: View, motionEvent: MotionEvent): Boolean {
        isUserTouching = true
        return false
    }

    /**
     * Set when the detail list is touched, which hands control back to the detail pager's
     * callback.
     */
    private fun handleTouchUp(view: View, motionEvent: MotionEvent): Boolean {
        isUserTouching = false
        return false
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshMenu() {
        mViewBinding.readingMenu.leftTextView.text = currentBook?.title
        mViewBinding.readingMenu.centerTextView.text =
            if (currentBook?.isCompleted == true) getString(R.string.el) else getString(R.string.la)

        chapterMenuAdapter?.apply {
            // Resetting to 0 leaves no chapter highlighted, since this list is opened from the
            // detail page rather than the reader.
            selectedChapterId = 0L
            var chapterIds: List<ChapterInfo> = emptyList()
            novelId = currentBook?.mId ?: -1L
            // With no currentBook, no loading view appears and the list keeps what it had.
            currentBook?.let { book ->
                showLoad()
                lifecycleScope.launch(Dispatchers.IO) {
                    val list = ChapterDataFetcher.fetchChapterList(book.mId, true)
                    lifecycleScope.launch(Dispatchers.Main) {
                        closeLoad()
                        if (list != null) {
                            setChapters(list)
                            // The tracking event sends only these ids; if the fetch returns null,
                            // it sends an empty list.
                            chapterIds = list.map { ChapterInfo(it.chapterId.toString()) }
                        }
                        mViewBinding.readingMenu.rightTextView.text =
                            getString(R.string.pb, "${list?.size}")
                        Trackers.sendTrackData(
                            ChapterListEvent(
                                book.mId.toString(),
                                "detail",
                                chapterIds
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A chapter tap closes the drawer and opens the reader at that chapter, with the source page
     * marked by the "_list" suffix.
     */
    override fun onBookChapterClick(chapter: Chapter) {
        //章节跳转
        mViewBinding.drawerLayout.closeDrawers()
        currentBook?.let {
            RouterHandler.openReader(
                this,
                it.mId,
                "${pagePos}_list",
                chapter.chapterId,
                infos = infos,
                infoSubKey = infoSubKey
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lp, R.id.m6 -> onBackPressed()
            R.id.m7 -> {
                // Feedback is opened only when the detail pager's position has a loaded book.
                if (mViewBinding.detailPager.currentItem < novelList.size)
                    FeedbackActivity.Launcher.start(
                        this@BookInfoActivity,
                        novelList[mViewBinding.detailPager.currentItem].mId
                    )
            }

            R.id.n2 -> toggleCollect()
            R.id.oc -> {
                // The icon is flipped vertically to show the order; the new order is saved before
                // the adapter refreshes, and the list scrolls back to the top.
                if (sortOrder == "forward") {
                    mViewBinding.readingMenu.iconView.apply {
                        scaleY = -1f
                    }
                    sortOrder = "backward"
                } else if (sortOrder == "backward") {
                    mViewBinding.readingMenu.iconView.apply {
                        scaleY = 1f
                    }
                    sortOrder = "forward"
                }
                CanreadConfig.setChapterListOrder(sortOrder)
                chapterMenuAdapter?.refreshChapters()
                mViewBinding.readingMenu.listView.smoothScrollToPosition(0)
            }

            // Opens the reader for the selected book with the "_detail" source and
            // autoShowBatchUnlock set.
            R.id.oj -> selectedBook?.let { book ->
                RouterHandler.openReader(
                    this@BookInfoActivity,
                    book.mId,
                    "${pagePos}_detail",
                    tabId = tabId,
                    tabName = tabName,
                    mallId = mallId,
                    infos = infos,
                    infoSubKey = infoSubKey,
                    autoShowBatchUnlock = true
                )
            }

            R.id.a49 -> selectedBook?.let { book ->
                val novelId = book.mId
                RouterHandler.openReader(
                    this@BookInfoActivity,
                    novelId,
                    "${pagePos}_detail",
                    tabId = tabId,
                    tabName = tabName,
                    mallId = mallId,
                    infos = infos,
                    infoSubKey = infoSubKey
                )
                // The click is tracked only when mallId is set. The first time, the launch book id
                // is added, followed by "###", and then cleared so it is added once. The clicked
                // id is appended only if it has not already been recorded.
                if (mallId != null) {
                    // For launch id "11,12" and a click on book 30, the builder becomes "11,12###"
                    // and then "11,12###30"; a click on 12 instead adds nothing, since 12 is
                    // already recorded.
                    currentBookId?.let {
                        detailIdBuilder.append(it)
                        detailIdBuilder.append("###")
                        detailIds.addAll(it.split(','))
                        currentBookId = null
                    }

                    // The clicked id is compared with the ids already recorded.
                    val shouldAppend = detailIds.add(novelId.toString())
                    if (shouldAppend) {
                        detailIdBuilder.append(novelId)
                    }
                    Trackers.sendTrackData(
                        ReadTrackClickEvent(
                            mallId,
                            detailIdBuilder.toString(),
                            novelId
                        )
                    )
                }
            }
        }
    }

    /**
     * Requests details for all ids in a single call, as one comma-joined string.
     */
    private fun requestData() {
        showLoad()
        val idSb = StringBuilder()
        novelIds.forEachIndexed { index, id ->
            idSb.append(id)
            if (index < novelIds.size - 1) {
                idSb.append(",")
            }
        }
        RetrofitManager.requestAsync(
            BookApi::class.java,
            { getBookDetail(idSb.toString()) },
            {
                closeLoad()
                it.data?.run {
                    //书籍返回的id顺序不一定跟请求顺序一致，需要根据id顺序提取对应的书籍数据
                    val books = ArrayList<Book>().apply {
                        for (i in 0 until novelIds.size) {
                            val id = novelIds[i]
                            // Matches each requested id in order; ids missing from the response
                            // are dropped. For a request of [5,9,3] and a response of [3,5], books
                            // becomes [5,3], so positions can differ from novelIds.
                            val findIndex = this@run.indexOfFirst { it.id == id }
                            if (findIndex != -1) {
                                add(this@run[findIndex])
                            }
                        }
                    }
                    // novelList is replaced only after a successful response, so the old list
                    // stays on failure.
                    novelList.clear()
                    novelList.addAll(books)

                    coverAdapter.setBooks(books)
                    mViewBinding.detailPager.apply {
                        adapter = BookDetailPagerAdapter(
                            this@BookInfoActivity,
                            unlockTime, tabId, tabName, mallId, books, pagePos
                        )
                    }
                    val extra = intent?.extras
                    // Bundle.getInt returns 0 when the key is missing, so curPosition is null only
                    // when the intent has no extras at all.
                    val curPosition = extra?.getInt("CUR_INDEX")
                    // Both pagers jump to the start index without animation; if the index is past
                    // the end of books, neither moves and selectedBook stays unset.
                    books.forEachIndexed { index, book ->
                        if (curPosition != null && index == curPosition) {
                            selectedBook = book
                            mViewBinding.detailPager.setCurrentItem(index, false)
                            mViewBinding.viewPager.setCurrentItem(index, false)
                        }
                    }
                    // 检查curPosition是否有效
                    curPosition?.let { position ->
                        if (position in books.indices) {
                            val currentBook = novelList[position]
                            Trackers.sendTrackData(AppDetailEvent(currentBook.mId.toString(),
                                pagePos,
                                tabId,
                                mallId,
                                currentBook.completed,
                                last_book_tabName = tabName,
                                infos = HashMap<String, String>().apply {
                                    infos?.let { value ->
                                        infoSubKey?.let { key -> put(key, value) }
                                    }
                                }))
                        }
                    }
                    updateCollectIcon()
                    updateTitle()
                    // This value is returned from the success lambda.
                    books
                }
            },
            {
                ToastHelper.showLong("request data failed")
                closeLoad(); Logger.e("BookInfoActivity", "batchNovelInfo fail, ${it.code}, ${it.msg}")
                null
            },
            onError = {
                ToastHelper.showLong("request data failed")
                closeLoad(); Logger.e("BookInfoActivity", "batchNovelInfo error, $it")
                null
            })
    }

    /**
     * Passing -1 (the default) reads the cover pager's current position; callers that know the new
     * page pass it directly.
     */
    private fun updateCollectIcon(pos: Int = -1) {
        val index = if (pos == -1) {
            mViewBinding.viewPager.currentItem
        } else {
            pos
        }

        // An out-of-range index leaves the icon unchanged.
        if (index < novelList.size) {
            if (novelList[index].isCollect == 1) {
                mViewBinding.imageView4.setImageResource(R.mipmap.e_)
            } else {
                mViewBinding.imageView4.setImageResource(R.mipmap.ea)
            }
        }
    }

    private fun updateTitle() {
        val index = mViewBinding.viewPager.currentItem
        if (index < novelList.size) {
            mViewBinding.textView1.text = novelList[index].title
        }
    }

    /**
     * For a collected book, only the toast and the tracking event happen, with isCancel 1; for an
     * uncollected one, an add request is sent and the event carries 0.
     */
    private fun toggleCollect() {
        getCurrentPosition()?.let { index ->
            var isCancel = 0
            if (novelList[index].isCollect == 1) {
                isCancel = 1
                ToastHelper.showLong(R.string.bv)
            } else {
                //add
                requestCollect(novelList[index].mId, index)
            }
            Trackers.sendTrackData(AddBookEvent(novelList[index].mId.toString(), isCancel, "1"))
        }
    }

    /**
     * Returns null when the cover position is outside either novelIds or novelList, so callers can
     * index novelList without a range error.
     */
    private fun getCurrentPosition(): Int? {
        mViewBinding.viewPager.currentItem.takeIf {
            it < novelIds.size && it < novelList.size
        }.let {
            return it
        }
    }


    private fun requestCollect(novelId: Long, curIndex: Int) {
        // Runs in lifecycleScope, so the request is cancelled when the activity is destroyed.
        RetrofitManager.request(BookApi::class.java, { collectOp(CollectOpParam(novelId.toString(), 1, 1)) },
            {
                closeLoad()
                // Uses the index captured when the request was made, not the current page, so the
                // right book is marked if the user pages away during the request.
                novelList[curIndex].isCollect = 1
                updateCollectIcon()
                ToastHelper.showLong(R.string.de)
                // 发布新书加入事件
                EventBus.getDefault().post(BookAddedEvent(novelId, true))
            },
            { closeLoad(); Logger.e("BookInfoActivity", "addCollect fail, ${it.code}, ${it.msg}") },
            onError = { closeLoad(); Logger.e("BookInfoActivity", "addCollect error, $it") },
            scope = lifecycleScope
        )
    }

    /**
     * Scrolls the content to the top and resets the AppBarLayout behavior's offset to 0, its
     * unscrolled position.
     */
    private fun collapseAppBar() {
        mViewBinding.scrollView.smoothScrollTo(0,0)
        mViewBinding.appBar.layoutParams.let {
            (it as CoordinatorLayout.LayoutParams).let { lp ->
                val behavior = lp.behavior
                if (behavior is AppBarLayout.Behavior) {
                    if (behavior.topAndBottomOffset != 0) {
                        behavior.topAndBottomOffset = 0
                    }
                }
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    fun showChapterMenu(book: Book?) {
        currentBook = book
        mViewBinding.drawerLayout.openDrawer(Gravity.START)
    }
}
