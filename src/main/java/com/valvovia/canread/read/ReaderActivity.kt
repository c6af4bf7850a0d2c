/*
 * Hosts the reader for one book passed in as a Parcelable extra. onCreate picks a vertical or
 * slide-cover read view from the page mode, wires up the chapter drawer and the toolbar, and asks
 * ReaderViewModel to load the book at the requested chapter. ReadBookSource then drives the screen
 * through its callbacks, which post their view work with runOnUiThread. The view model's flows and
 * AppConfig's flows are collected in lifecycleScope by collector objects that each get this
 * activity. The companion's readingBookId and the stored last book id record which book is open.
 */
package com.valvovia.canread.read

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.WaitUnlockBubbleLayoutBinding
import com.valvovia.canread.views.BubbleDialog
import com.valvovia.canread.views.DownloadDialog
import com.valvovia.canread.web.WebActivity
import com.valvovia.common.AppConfig
import com.valvovia.plugin.ads.AdsBannerCallback
import com.valvovia.plugin.ads.AdsProxy
import com.valvovia.plugin.ads.AdsRewardedCallback
import com.valvovia.plugin.ads.AidType
import com.valvovia.plugin.ads.CustomReceiveModel
import com.valvovia.user.LoginStorage
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.valvovia.common.ServerUrls
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.canread.databinding.ActivityReaderBinding
import com.valvovia.canread.net.service.NovelMallChapterTailConfigModel
import com.valvovia.plugin.pay.PaymentItem
import com.valvovia.canread.widget.RegisterGuideDialog
import com.valvovia.readbook.ChapterLayout
import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.ReadSettings
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.model.TextChapter
import com.valvovia.readbook.ui.ReadViewContract
import com.valvovia.readbook.ui.ReaderViewCallBack
import com.valvovia.readbook.ui.SlideCoverReadView
import com.valvovia.readbook.ui.VerticalReadView
import com.valvovia.readbook.ui.widget.BaseReadEndView
import com.valvovia.readbook.ui.widget.ReadChapterEndView
import com.valvovia.readbook.ui.widget.ReadFlagRecommendView
import com.valvovia.storage.CanreadConfig
import kotlinx.coroutines.launch
import page.TextPage

/**
 * The reading screen: one book's chapters as pages (scrolled or slid, as the page mode says),
 * the chapter list, and the unlock, library and reading-task parts around them.
 */
class ReaderActivity : BaseActivity<ActivityReaderBinding>(), ReaderViewCallBack,
    ReadBookSource.ReadBookCallback, ChapterClickListener, ReadChapterEndView.ICallBack,
    ReadFlagRecommendView.ICallBack, BaseReadEndView.CallBack, ReadConfigDialog.ReadConfigListener {

    companion object {
        /**
         * These extra keys are shared by start and onCreate; renaming a key on one side alone
         * loses its value.
         */
        private const val EXTRA_BOOK = "book"
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_CHAPTER_ID = "chapterId"
        private const val EXTRA_SHARE_UID = "shareUid"
        private const val EXTRA_CHANNEL = "channel"

        /** A minute of reading, the unit of the reading-task reports. */
        private const val READ_STANDARD_TIME = 60_000L

        /** The book open in the reader, 0 when none is. */
        @Volatile
        private var readingBookId = 0L

        /** A chapterId below 0 opens the book where it was last read. */
        fun start(
            context: Context,
            book: Book,
            source: String,
            chapterId: Long = -1L,
            shareUid: String? = null,
            channel: String? = null,
            tabId: String? = null,
            mallId: String? = null,
            tabName: String? = null,
            showBatchUnlock: Boolean = false
        ) {
            // chapterId travels as a Long extra, and onCreate reads it with the same -1 default,
            // so a missing extra also opens the last-read position.
            val intent = Intent(context, ReaderActivity::class.java)
                .putExtra(EXTRA_BOOK, book)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_CHAPTER_ID, chapterId)
                .putExtra(EXTRA_SHARE_UID, shareUid)
                .putExtra(EXTRA_CHANNEL, channel)
                .putExtra("tabId", tabId)
                .putExtra("mallId", mallId)
                .putExtra("tabName", tabName)
                .putExtra("autoShowBatchUnlock", showBatchUnlock)
            // Outside an Activity, the new-task flag is required to start the reader.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Reads the volatile field, so a caller on another thread sees the latest value set in
         * onCreate or cleared in onDestroy.
         */
        fun getReadingBookId(): Long = readingBookId

        /** The book the start page reopens when the app was left in the reader. */
        fun setLastBookId(bookId: Long) {
            // Stored in CanreadConfig, so the value outlives this activity.
            CanreadConfig.lastBookId = bookId
        }
    }

    /**
     * ViewModelLazy creates the view model on first access, which onCreate triggers through
     * readBookSource.
     */
    val viewModel: ReaderViewModel by ViewModelLazy(
        ReaderViewModel::class,
        ReaderActivitySpecialViewModelStore(this),
        ReaderActivitySpecialViewModelsFactory(this),
        ReaderActivitySpecialCreationExtras(null, this)
    )
    /**
     * This is a getter, not a copy: every use reads the view model's current source.
     */
    val readBookSource: ReadBookSource get() = viewModel.readBookSource

    /**
     * Set in onCreate only once the book extra is present. onBackPressed and onDestroy check
     * isInitialized because a missing book finishes the screen before novel is set.
     */
    lateinit var novel: Book
    var source = ""
    var currentChapterId = 0L
    var readView: ReadViewContract? = null
    /**
     * Lazy: the dialog is built, with this activity as its listener, on the first read of value.
     */
    val readConfigDialog = lazy { ReadConfigDialog(this).also { it.listener = this } }
    var chapterAdapter: ChapterListAdapter? = null
    var registerGuideDialog: RegisterGuideDialog? = null
    /**
     * Passed as autoUnlock when the batch-unlock icon opens the sheet for the current chapter.
     */
    var isAutoUnlockEnable = false
    /**
     * onContentScroll reads this flag to decide whether the bars need hiding; showOrHideBars flips
     * it together with the views.
     */
    var isShowBars = false
    /** The locked chapter whose ad config the lock shows. */
    private var adConfigChapterId = 0L
    // The collected-book icon, as the book page shows it.
    val themeDisableIcon = R.mipmap.e_

    override fun getVBin() = ActivityReaderBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val book = intent.getParcelableExtra<Book>(EXTRA_BOOK)
        // Without a book there is nothing to read, so the screen finishes and returns before
        // anything uses novel.
        if (book == null) {
            finish()
            return
        }
        novel = book
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        // Set before the view is built, so getReadingBookId already reports this book while it
        // loads.
        readingBookId = book.mId
        setLastBookId(book.mId)
        CanreadConfig.setReadingShow(true)

        // From here on, the source's callbacks come to this activity; onDestroy clears this again.
        readBookSource.callback = this
        // The text paints are set before the read view exists, so the first pages laid out use the
        // stored font and theme.
        applyReadSettings()
        // The page mode is read only once, here; a later mode change recreates the activity (type
        // 4 in onReadConfigChange).
        val view = if (CanreadConfig.isPageModelNormal()) VerticalReadView(this) else SlideCoverReadView(this)
        mViewBinding.contentFrame.addView(
            view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        readView = view
        initChapterList()
        // The binding's field names are not the icons' roles: catalogIcon is back, nightIcon the
        // chapter list, brightnessIcon the reading settings, fontIcon batch unlock and backImage
        // add to library (the same views the read package's collectors use).
        for (v in listOf(mViewBinding.backImage, mViewBinding.brightnessIcon, mViewBinding.fontIcon,
            mViewBinding.catalogIcon, mViewBinding.nightIcon)) v.setOnClickListener(this)

        // The loading view stays up until onContentLoadFinish closes it.
        showLoad()
        // A missing chapter extra reads as -1, the value that opens the book at its last-read
        // place.
        viewModel.initBook(book, intent.getLongExtra(EXTRA_CHAPTER_ID, -1L),
            InitBatchUnlockAction(intent.getBooleanExtra("autoShowBatchUnlock", false), this))
        viewModel.effectRead(book.mId)
        collectViewModel()
    }

    private fun initChapterList() {
        val adapter = ChapterListAdapter(this, true, novel.mId, true, novel.startChargeChapter)
        adapter.listener = this
        mViewBinding.readingMenu.listView.layoutManager = LinearLayoutManager(this)
        mViewBinding.readingMenu.listView.adapter = adapter
        chapterAdapter = adapter
    }

    private fun collectViewModel() {
        // Each collector runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch { viewModel.toastFlow.collect(ToastCollector(this@ReaderActivity)) }
        lifecycleScope.launch { viewModel.readReportFlow.collect(TaskReportCollector(this@ReaderActivity)) }
        lifecycleScope.launch { viewModel.unlockStateFlow.collect(AutoUnlockCollector(this@ReaderActivity)) }
        lifecycleScope.launch { viewModel.resetPositionFlow.collect(ProgressBarCollector(this@ReaderActivity)) }
        lifecycleScope.launch { viewModel.bookPositionFlow.filterValidSize().collect(ReadViewSizeCollector(this@ReaderActivity)) }
        lifecycleScope.launch { viewModel.taskBonusFlow.filterNotNull().collect(TaskBonusCollector(this@ReaderActivity)) }
        // With ads shown, the banner and the hide-ads icon show; hidden ads show the task icon.
        lifecycleScope.launch { AppConfig.adHiddenFlow.map { !it }.collect(HideAdCollector(this@ReaderActivity)) }
        lifecycleScope.launch { AppConfig.adHiddenFlow.map { !it }.collect(BannerAdCollector(this@ReaderActivity)) }
        lifecycleScope.launch { AppConfig.freeTrialFlow.collect(LimitFreeStatsCollector(this@ReaderActivity)) }
        lifecycleScope.launch { AppConfig.expiredTimeFlow.collect(ChapterCollector(this@ReaderActivity)) }
        lifecycleScope.launch { AppConfig.expiredTimeFlow.collect(LimitFreeCountCollector(this@ReaderActivity)) }
        lifecycleScope.launch { onCreate8Task() }
        lifecycleScope.launch { onCreate9Task() }
        // With no EntranceActivity instance, the safe-call chain yields null and the wait-unlock
        // config is not collected.
        lifecycleScope.launch { EntranceActivity.instance?.get()?.getDelayUnlockConfigFlow()?.collect(WaiterUnlockConfigCollector(this@ReaderActivity)) }
    }

    internal fun onMinuteTick(tick: Unit) {
        // A minute on the shown reader counts, in seconds, into the reading time the report hands the server.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) CanreadConfig.readingTime += (READ_STANDARD_TIME / 1000).toInt()
        // The report is sent on every tick, whether or not the time above was added; any message
        // it hands back becomes the next toast.
        viewModel.readReport { viewModel.toastFlow.value = it }
    }

    override fun onClick(v: View, id: Int) {
        // Views are matched by identity, not by the id argument.
        when (v) {
            mViewBinding.catalogIcon -> onBackPressed()
            mViewBinding.nightIcon -> {
                // The list is scrolled to the current chapter before the drawer slides open.
                scrollToReadPosition()
                mViewBinding.drawerLayout.openDrawer(mViewBinding.leftPanel)
            }
            // Nothing opens while the chapter list is unloaded or the current index lies outside
            // it.
            mViewBinding.fontIcon -> readBookSource.chapterList?.getOrNull(readBookSource.durChapterIndex)
                ?.let { batchUnlock(it, isAutoUnlockEnable) }
            mViewBinding.brightnessIcon -> readConfigDialog.value.show()
            // The icon is hidden only after addToLib reports success.
            mViewBinding.backImage -> addToLib({ mViewBinding.backImage.visibility = View.GONE }, "1")
        }
    }

    override fun onBookChapterClick(chapter: Chapter) {
        mViewBinding.drawerLayout.closeDrawers()
        readBookSource.jumpToChapter(chapter.index, 0, true)
    }

    fun showOrHideBars() {
        isShowBars = !isShowBars
        val visibility = if (isShowBars) View.VISIBLE else View.GONE
        mViewBinding.topBar.visibility = visibility
        mViewBinding.bottomBar.visibility = visibility
    }

    override fun notifyDataSetChange() {
        readView?.notifyDataSetChange()
    }

    fun showBannerAd() {
        AdsProxy.loadInlineBannerAd(this, AidType.banner, AdsBannerCallback(novel.mId), mViewBinding.overlayFrame)
    }

    fun collectBook(book: Book, success: () -> Unit) {
        viewModel.add2Lib(book, "4", "reader_recommend", success)
    }

    /** Leaving a book that is not in the library asks to add it first (AddToLibDialog finishes either way). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Before novel is set there is no book to ask about, so back behaves as usual.
        if (!::novel.isInitialized) return super.onBackPressed()
        // A reader who keeps the book is asked once, on the way out, to rate the app.
        if (novel.isCollect == 1) {
            // When the rate dialog shows, it takes over leaving the screen; only a false return
            // from showRateUsDialog lets back go through at once.
            if (!viewModel.showRateUsDialog(this, novel.mId, currentChapterId)) super.onBackPressed()
            return
        }
        AddToLibDialog(this, getString(R.string.add_to_lib_tip), getString(R.string.add_to_lib_confirm)).show()
    }

    override fun onPause() {
        super.onPause()
        // Reading time is reported with the current chapter each time the screen leaves the
        // foreground.
        viewModel.taskManager.reportReadingTime(source, novel.mId, currentChapterId, mallId)
    }

    override fun onResume() {
        super.onResume()
        viewModel.taskManager.onPause()
    }

    override fun onDestroy() {
        // Cleared only while it still names this book. A newer reader opened from a recommendation
        // may already have stored its own id, and clearing it would lose that id.
        if (::novel.isInitialized && readingBookId == novel.mId) readingBookId = 0L
        // Dropping the callback stops the source from calling into a destroyed activity.
        readBookSource.callback = null
        super.onDestroy()
    }

    override fun finish() {
        // Reset in finish rather than onDestroy, so the flag clears as soon as the reader starts
        // closing.
        CanreadConfig.setReadingShow(false)
        super.finish()
    }

    // ReadBookSource.ReadBookCallback

    override fun onContentLoadFinish(textChapter: TextChapter?) {
        // These source callbacks touch views, so each one hops to the main thread.
        runOnUiThread {
            closeLoad()
            textChapter?.let { mViewBinding.titleText.text = it.title }
        }
    }

    override fun onGetFinalContent(textPages: List<TextPage>, jumpPosition: Int, resetPage: Boolean) {
        runOnUiThread {
            // The list must not be empty, because its first page decides whether a previous
            // chapter is offered: a first page in chapter 3 offers chapter 2 when the source can
            // preload it.
            readView?.updateContent(
                // The chapter before the first one shown is offered (the slide's leading page, the scroll's pull); the first has none.
                textPages, textPages[0].chapterIndex > 0 && readBookSource.canPreloadPrevious(), readBookSource.canPreloadNext(),
                jumpPosition, resetPage, FinalContentScroller(resetPage, textPages, this)
            )
        }
    }

    override fun onPageChange(textPage: TextPage) {
        runOnUiThread {
            // The page's chapter becomes the current chapter used by the reports, back press,
            // urges and notifications.
            currentChapterId = textPage.chapterId
            readBookSource.currentChapter?.let { mViewBinding.titleText.text = it.title }
            // Page numbers show one-based: index 0 of 12 pages reads 1/12.
            mViewBinding.pageText.text = "${textPage.index + 1}/${textPage.pageSize}"
            // Each page change hands the task manager the page, the one-minute unit and four
            // reporters bound to this activity.
            viewModel.taskManager.recordRead(
                textPage, READ_STANDARD_TIME, PageReadReporter(this), PageTaskReadReporter(this),
                ReadingTimeReporter(this), ChapterReadingTimeReporter(this)
            )
        }
    }

    override fun upMenuView(chapterId: Long, isInit: Boolean) {
        runOnUiThread {
            currentChapterId = chapterId
            chapterAdapter?.run {
                // The adapter gets the chapter list on the first call, or while it is still empty;
                // later calls only move the selection.
                readBookSource.chapterList?.let { if (isInit || itemCount == 0) setChapters(it) }
                selectedChapterId = chapterId
                notifyDataSetChanged()
            }
        }
    }

    override fun saveRecord(book: Book, chapterId: Long) {
        viewModel.saveRecord(book, chapterId)
    }

    override fun onChapterStatusChange() {
        runOnUiThread {
            chapterAdapter?.notifyDataSetChanged()
            notifyDataSetChange()
        }
    }

    override fun isEndViewChapter(isEndTextPage: Boolean) {
        // On an end page the bottom bar hides; elsewhere it copies the top bar, so it matches
        // whether the bars are toggled on.
        runOnUiThread { mViewBinding.bottomBar.visibility = if (isEndTextPage) View.GONE else mViewBinding.topBar.visibility }
    }

    override fun onEndViewShow() {
        viewModel.fetchRecommendPopupData()
    }

    override fun onConfigSuccess(chapterConfig: NovelMallChapterTailConfigModel) {
        runOnUiThread { notifyDataSetChange() }
    }

    // ReaderViewCallBack

    override fun onContentScroll() {
        // Scrolling hides bars that are shown and never shows hidden ones.
        if (isShowBars) showOrHideBars()
    }

    override fun refreshChapterContent(chapter: Chapter) {
        readBookSource.removeChapterById(chapter.chapterId)
    }

    /** The wait-free rule, in a bubble under the lock's question icon. */
    override fun showWaitQuestionDialog(ivQuestion: ImageView) {
        // unlockTime is taken as seconds for formatElapsedTime, so 3600 reads 1:00:00; with no
        // config the rule shows 00:00.
        val wait = readBookSource.delayUnlockConfig?.unlockTime?.toLong() ?: 0L
        BubbleDialog(this).apply {
            val bubble = WaitUnlockBubbleLayoutBinding.inflate(layoutInflater)
            bubble.textView.text = getString(R.string.wait_free_rule, DateUtils.formatElapsedTime(wait))
            setContent(bubble.root)
            attachToAnchor(ivQuestion)
            setCancelable(true)
        }.show()
    }

    override fun everyTimeShowLock() {
        viewModel.fetchBalance()
        // The lock's ad row follows the server's ad config for the first locked chapter from here on.
        val locked = readBookSource.chapterList?.firstOrNull { it.index >= readBookSource.durChapterIndex && it.isContentLock }
        // adConfigChapterId keeps the same lock from fetching its ad config again each time it
        // shows. A refetch happens only when another chapter becomes the first locked one at or
        // after the current index.
        if (locked != null && locked.chapterId != adConfigChapterId) {
            adConfigChapterId = locked.chapterId
            viewModel.refreshAdvConfig(novel.mId, locked.chapterId) { notifyDataSetChange() }
        }
    }

    override fun playAd(chapterId: Long) {
        // A finished ad is reported to the server, whose ad config then says whether the chapter opened;
        // an opened one is listed again, as after a paid unlock.
        AdsProxy.playRewardedAd(AidType.video, this, object : AdsRewardedCallback("reader_unlock") {
            // Only a dismissal after an earned reward posts the notice; dismissing without the
            // reward does nothing.
            override fun onAdDismissed(earnedReward: Boolean) {
                if (earnedReward) viewModel.postClientNotice(novel.mId, chapterId) { opened ->
                    if (opened) viewModel.refreshChapterList(novel)
                    notifyDataSetChange()
                }
            }
        }, CustomReceiveModel(CustomReceiveModel.ADV_READ, LoginStorage.uid, novel.mId, chapterId).toGson())
    }

    override fun unlockWaitFree(textChapter: TextChapter, succeed: (Int) -> Unit) {
        lifecycleScope.launch {
            // A null result from the view model is treated as -1, so it never passes as the 0 that
            // starts a wait.
            val code = viewModel.unlockWaitFree(novel, textChapter) ?: -1
            // A started wait keeps the book in the library, where the reader comes back to it.
            if (code == 0) viewModel.add2Lib(novel, "10", "auto_add_wait_free", UnlockWaitFreeAction(this@ReaderActivity))
            // succeed is called with the code whether or not it is 0.
            succeed(code)
        }
    }

    override fun unlockChapter(book: Book, chapter: Chapter, autoUnlock: Boolean) {
        viewModel.unlockChapter(this, book, chapter, autoUnlock)
    }

    override fun batchUnlock(chapter: Chapter, autoUnlock: Boolean) {
        // Unlock info that the dialog hands back goes to DownloadUnlockCallback; a null result is
        // dropped.
        val unlocked = DownloadUnlockCallback(this)
        // The batch-unlock sheet for this chapter and those after it (entry 0: the reader).
        DownloadDialog(this, lifecycleScope, ShowLoadAction(this), CloseLoadAction(this), { info -> info?.let(unlocked) }, readBookSource)
            .refreshShow(novel, chapter.chapterId, chapter.title, readBookSource.chapterList, 0, chapter.isWaitFree == 1)
    }

    override fun notifyChapterList(chapterId: Long, isCountDownFinish: Boolean) {
        // Both arguments are ignored; the whole chapter list is refreshed.
        viewModel.refreshChapterList(novel)
    }

    override fun payForAbTest(payment: PaymentItem, seq: String) {}

    override fun applyUnlockStatus(isOpen: Boolean) {
        // The switch is sent as 1 for on and 0 for off.
        lifecycleScope.launch { viewModel.applyUnlockStatus(if (isOpen) 1 else 0) }
    }

    /**
     * Batch download is offered for any chapter while the discount countdown runs.
     */
    override fun shouldShowBatchDownload(chapterId: Long) = readBookSource.isDiscountCountdown

    override fun goLimitFree() {
        WebActivity.start(this, ServerUrls.getLimitFreeUrl())
    }

    override fun goWelfare() {
        WebActivity.start(this, ServerUrls.getWelfareUrl())
    }

    // ReaderCallback

    override fun changeToNextOrPrev(isNext: Boolean) {
        // For example, at index 0, going back gives -1, which getOrNull turns into null.
        val index = readBookSource.durChapterIndex + if (isNext) 1 else -1
        // None before the first chapter or after the last: the reader stays.
        if (readBookSource.chapterList?.getOrNull(index) != null) readBookSource.jumpToChapter(index, 0, true)
    }

    override fun showActionMenu() {
        showOrHideBars()
    }

    override fun addToLib(onAddSucceed: () -> Unit, from: String) {
        // BookCollectAction runs before the caller's own success action.
        viewModel.add2Lib(novel, from, "reader", { BookCollectAction(this).invoke(); onAddSucceed() })
    }

    override suspend fun allAddToLib(datas: List<Book>, from: String) = viewModel.addAll2Lib(datas, from)

    /** Pages are laid out again for the new size, also the first: a chapter may come in before it. */
    override fun readerViewSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        readBookSource.reloadChapters(true)
    }

    override fun readBookSourceProvider() = readBookSource

    // ReadConfigDialog.ReadConfigListener

    /** The page text follows the stored font size, style and theme, and the page behind it the theme. */
    private fun applyReadSettings() {
        // initPaints has to follow the size and typeface so the paints pick them up.
        ReadSettings.textSize = CanreadConfig.getFontSizePx()
        ReadSettings.typeface = CanreadConfig.getCurrentTypeface()
        ChapterLayout.initPaints()
        mViewBinding.contentFrame.setBackgroundColor(CanreadConfig.getThemeBackgroundColor())
    }

    /** type: 0 font size, 1 font style, 2 theme, 4 page mode (scroll or slide). */
    override fun onReadConfigChange(type: Int, lastValue: String, nowValue: String) {
        // The settings are reapplied for every type before the branch.
        applyReadSettings()
        // A theme change only recolors the text already laid out; a font size or style change,
        // like any other type, needs the chapters laid out again.
        when (type) {
            2 -> {
                readBookSource.updateTextColors()
                notifyDataSetChange()
            }
            // recreate runs onCreate again, which builds the other kind of read view.
            4 -> recreate()
            else -> readBookSource.reloadChapters(true)
        }
    }

    override fun onAutoStatusChange(isOpen: Boolean) = applyUnlockStatus(isOpen)

    override fun onAutoAddLibChange(isOpen: Boolean) = readConfigDialog.value.setAutoAddLib(isOpen)

    // The chapter-end and book-end pages

    override suspend fun fetchFlagRecommendBooks(isRefresh: Boolean) = viewModel.fetchRecommendChapterEndBooks(isRefresh)

    override fun onRecommendClick(book: Book) {
        // Opens the recommended book in a new reader with source chapter_end and the default
        // chapterId of -1, so it starts at that book's last-read place.
        start(this, book, "chapter_end")
    }

    override suspend fun fetchRecommendBooks() = viewModel.fetchRecommendBooks() ?: emptyList()

    override fun goSettingNotification(hasAddLib: Boolean) {
        NotificationDialog(this, novel.mId, currentChapterId).showWithAddLib(hasAddLib)
    }

    override fun onDiscover() = finish()

    override fun sendUrge(count: Int) {
        viewModel.sendUrge(novel.mId, currentChapterId, count)
    }

    override fun loadRecommendFirstChapter(book: Book, isFirst: Boolean) {
        lifecycleScope.launch {
            // bindRecommend runs only when the view model finds a first chapter.
            viewModel.getRecommendBookFirstChapter(book)?.let { bindRecommend(book, it, it.second) }
        }
    }

    /**
     * Like onDiscover, this closes through finish, which also clears the reading flag.
     */
    override fun onClose() = finish()
}
