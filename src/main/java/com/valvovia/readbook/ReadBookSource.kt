/*
 * Keeps a book's chapter list and reading position, fetches chapter content on demand, lays it out
 * into pages and hands the UI one continuous run of pages through ReadBookCallback. loadChapter is
 * the entry for every fetch. It serves a chapter from textChapters when it is already laid out;
 * otherwise it marks the index in loadedIndexes and fetches in a coroutine, and buildChapterPages
 * then adds lock, trial and tail pages before addTextChapter stores the result. emitFinalContent
 * joins the current chapter with loaded neighbours whose indexes follow without a gap.
 * onPageChanged moves durChapterIndex and durChapterPos as the reader pages, saves the record and
 * preloads in the direction of travel. Loading returns early while chapterList is null, and
 * fetching and saving return early while book is null, so initChapterList has to run first.
 */
package com.valvovia.readbook

import android.os.CountDownTimer
import android.util.Log
import logging.Logger
import com.valvovia.canread.net.ChapterRequestEvent
import com.valvovia.canread.read.ReaderViewModel
import com.valvovia.canread.net.ReadingPageCalEvent
import com.valvovia.canread.net.service.DelayUnLockConfigGetModel
import com.valvovia.canread.net.service.NovelMallChapterTailConfigModel
import com.valvovia.common.AppConfig
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.data.entities.ChapterInfo
import com.valvovia.readbook.help.coroutine.Coroutine
import com.valvovia.readbook.model.TextChapter
import com.valvovia.readbook.pipeline.ChapterDataFetcher
import com.valvovia.readbook.ui.adapter.BaseReadBookAdapter
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import page.TextPage
import java.util.concurrent.CopyOnWriteArrayList

class ReadBookSource {
    companion object

    /**
     * Receives every result of this class; calls come from coroutine callbacks as well as the
     * caller's thread, so implementations should not assume one thread.
     */
    interface ReadBookCallback {
        fun onContentLoadFinish(textChapter: TextChapter?)
        fun onGetFinalContent(textPages: List<TextPage>, jumpPosition: Int, resetPage: Boolean = false)
        fun onPageChange(textPage: TextPage)
        fun upMenuView(chapterId: Long, isInit: Boolean)
        fun saveRecord(book: Book, chapterId: Long)
        fun onChapterStatusChange()
        fun notifyDataSetChange()
        fun isEndViewChapter(isEndTextPage: Boolean)
        fun onEndViewShow()
        fun onConfigSuccess(chapterConfig: NovelMallChapterTailConfigModel)
    }

    var book: Book? = null
        private set
    var chapterList: List<Chapter>? = null
    /**
     * Indexes whose fetch is in flight, guarded by synchronized(this); an index stays here from
     * tryStartLoad until the fetch succeeds or fails, which blocks duplicate requests.
     */
    private val loadedIndexes = ArrayList<Int>()
    var durChapterIndex = 0
    var durChapterPos = 0
    /**
     * Page count of the current chapter, taken from the last page change; it is reset to 0 on a
     * jump or reset, and saveReadRecord needs it to decide whether the book is finished.
     */
    private var durChapterPages = 0
    var chapterTailConfig: NovelMallChapterTailConfigModel? = null
        private set
    var delayUnlockConfig: DelayUnLockConfigGetModel? = null
    var isBuyPending = false
    var isUnlockPending = false
    var isDiscountCountdown = false
    private var countDownTimer: CountDownTimer? = null
    var pageWidth = 0
    var pageHeight = 0
    var paddingTop = 0
    var fontSize = 0
    /**
     * Laid-out chapters keyed by chapter.index, at most one per index; copy-on-write lets UI
     * iteration run while fetch callbacks add or remove entries.
     */
    private val textChapters: MutableList<TextChapter> = CopyOnWriteArrayList()

    @Volatile
    var callback: ReadBookCallback? = null
    var cachedChapterId: Long = 0L
    var isEndViewShowing: Boolean = false
    var isEndPage: Boolean = false

    var bookName: String? = ""
    var bookAuthor: String? = ""

    var readingBackground: String? = ""
    var textColor = ""
    var autoPageEnabled: Boolean = true
    /**
     * With resetPage the caches are dropped and the current chapter is fetched again; without it
     * the cached chapter is re-reported and the pages are re-emitted with the jump position
     * recomputed.
     */
    fun reloadChapters(resetPage: Boolean) {
        ChapterLayout.initPaints()
        if (resetPage) {
            synchronized(this) {
                // Both lists are cleared under one lock so that no in-flight marker survives for a
                // chapter whose pages are already gone.
                loadedIndexes.clear()
                textChapters.clear()
            }
            loadCurrentChapter()
        } else {
            val chapterList = this.chapterList
            if (chapterList != null &&
                chapterList.size > durChapterIndex
            ) {
                val textChapter = textChapters.firstOrNull { it.chapter.index == durChapterIndex }
                callback?.onContentLoadFinish(textChapter)
                val chapter = chapterList[durChapterIndex]
                saveReadRecord(chapter.chapterId, chapter.title)
                callback?.upMenuView(chapter.chapterId, false)
            }
            // Runs even when the current chapter is not cached; emitFinalContent then returns
            // without calling back.
            emitFinalContent(resetPage = true, nextChapters = null)
        }
    }

    fun addTextChapter(textChapter: TextChapter, resetPage: Boolean){
        // Pages are emitted only when the current chapter is, or becomes, present; a preloaded
        // neighbour that arrives before the current chapter is stored silently and shown later.
        val findCur = durChapterIndex == textChapter.chapter.index || textChapters.any { durChapterIndex == it.chapter.index }
        // Removing any entry with the same index first keeps one TextChapter per index, so a
        // reload replaces the old layout.
        textChapters.firstOrNull { it.chapter.index == textChapter.chapter.index }
            ?.let { textChapters.remove(it) }
        textChapters.add(textChapter)
        if (findCur){
            emitFinalContent(resetPage)
        }
    }

    private fun startDiscountCountdown() {
        // effectCountdown is in seconds and is converted to milliseconds, so 90 becomes 90000 ms;
        // with no discount info the method returns and leaves isDiscountCountdown unchanged.
        val effectCountdown = book?.discountInfo?.effectCountdown?.times(1000L) ?: return
        isDiscountCountdown = effectCountdown > 0
        // Cancelling first means only one timer is ever live, even if resetData is called
        // repeatedly.
        countDownTimer?.cancel()

        if (isDiscountCountdown) {

            countDownTimer = object : CountDownTimer(effectCountdown, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // At expiry the flag clears and the UI is asked to redraw, so discount prices stop
                // showing.
                override fun onFinish() {
                    isDiscountCountdown = false
                    callback?.notifyDataSetChange()
                }

            }.start()
        }
    }

    /**
     * All laid-out chapters are dropped, not only the matching one, and the chapter is then
     * force-reloaded at page 0 as the new current chapter.
     */
    fun removeChapterById(chapterId: Long) {
        val chapter = textChapters.firstOrNull { it.chapter.chapterId == chapterId } ?: return
        textChapters.clear()
        removeLoadedIndexSync(chapter.chapter.index)
        jumpToChapter(chapter.chapter.index, 0, true)
    }

    fun getChapterPages(textChapter: TextChapter): List<TextPage>{
       return textChapter.pages
    }
    fun canPreloadNext(): Boolean {
        return true
    }

    fun canPreloadPrevious(): Boolean {
        // Blocks preloading only when the previous listed chapter is content-locked; with no
        // previous chapter it returns true, and loadChapter then rejects index -1.
        return chapterList?.getOrNull(durChapterIndex - 1)?.isContentLock != true
    }

    /**
     * Out-of-range indexes and a missing chapter list end the call silently, with no callback.
     */
    fun loadChapter(index: Int, resetPage: Boolean = false, success: (() -> Unit)? = null) {
         val chapterList = chapterList ?: return
        if (index < 0 || index >= chapterList.size) return
         val chapter = chapterList[index]
        textChapters.firstOrNull { it.chapter.index == index }?.let {
            Logger.log("ReadBookSource","index:$index 章，durChapterIndex:$durChapterIndex")
            // Only the current chapter updates the menu, the saved record and the visible page; a
            // cached neighbour just returns unless resetPage asks for a re-emit.
            if (index == durChapterIndex){
                Logger.log("ReadBookSource","开始缓存加载具体章节数据:$index 章，chapter:$chapter")
                callback?.onContentLoadFinish(it)
                callback?.upMenuView(chapter.chapterId, false)
                saveReadRecord(chapter.chapterId, chapter.title)
                // The page whose index equals durChapterPos is reported; when no page matches, no
                // page change is sent.
                val ele = it.pages.firstOrNull{it.index ==durChapterPos}
                ele?.apply{callback?.onPageChange(ele)}
            }
            if(resetPage){
                emitFinalContent(resetPage = true, nextChapters = null)
                Logger.log("ReadBookSource","缓存加载具体章节数据成功:$index 章")
            }
            return
        }
        // Returns when another fetch for this index is already running, so repeated preloads cause
        // one request.
        if (!tryStartLoad(index)) return

        val book = book
        Logger.log("ReadBookSource","开始网络加载具体章节数据:$index 章，book对象:${book?.mId}, chapter:$chapter")
        Coroutine.async {
            // book is read again inside the coroutine because resetData or initChapterList may
            // have replaced it since the call.
            val book = this@ReadBookSource.book ?: return@async
            val start = System.currentTimeMillis()
            ChapterDataFetcher.fetchChapterContent(
                this@ReadBookSource,
                book,
                chapter
            ) { ccm, sourceType ->
                recordFetchTime(start, sourceType, book, chapter)
                buildChapterPages(
                    chapterList,
                    book,
                    chapter,
                    ccm,
                    resetPage
                )
                Logger.log("ReadBookSource","fetchChapterContent suc len: ${ccm?.content?.length}")
                success?.invoke()
                // The in-flight marker is dropped only after the pages are stored, so later calls
                // find the chapter in textChapters and take the cached path.
                removeLoadedIndexSync(chapter.index)
            }
        }.onError {
            // On failure the marker is removed so the same index can be requested again.
            removeLoadedIndexSync(index)
            Logger.log("ReadBookSource","开始网络加载具体章节数据失败:$index 章")
        }
    }

    fun loadCurrentChapter(success: (() -> Unit)? = null) {
        // Loads with resetPage so the view jumps to durChapterPos; the neighbours are preloaded
        // only after the current chapter is ready, which keeps the current fetch first.
        loadChapter(durChapterIndex, true, success = {
            success?.invoke()
            textChapters.firstOrNull { it.chapter.index == durChapterIndex }?.pages?.firstOrNull{
                it.index ==durChapterPos
            }?.let { callback?.onPageChange(it) }
            preloadPrevious(resetPage = true)
            preloadNext()
        })

    }

     /**
      * Shows a placeholder with one page of type 2 built on a default Chapter; it is emitted only
      * if that chapter's index equals durChapterIndex or the current chapter is already loaded.
      */
     fun showEmptyChapter(){
        val textChapter = TextChapter(Chapter(), arrayListOf())
        callback?.onContentLoadFinish(textChapter)
        textChapter.pages = mutableListOf(
            TextPage(2).apply {
                this.textChapter = textChapter
            },
        )
        addTextChapter(textChapter,true)
    }

     /**
      * force skips the canPreloadNext gate, but loadChapter still rejects an index past the end of
      * the list.
      */
     fun preloadNext(force: Boolean = false) {
        if (!force && !canPreloadNext()) {
            return
        }
        Logger.log("ReadBookSource","检查是否预加载下一章:${durChapterIndex + 1 }")
        loadChapter(durChapterIndex + 1, success = null)
    }

    /**
     * resetPage is passed on so that, when the previous chapter arrives from cache, the joined
     * pages are emitted with the jump position again.
     */
    fun preloadPrevious(force: Boolean = false, resetPage: Boolean = false) {
        if (!force && !canPreloadPrevious()) {
            return
        }
        Logger.log("ReadBookSource","检查是否预加载上一章:${durChapterIndex - 1 }")
        loadChapter(durChapterIndex - 1, resetPage = resetPage)
    }

    fun jumpToPage(textPage: TextPage) {
        // Only reloads the page's chapter; durChapterIndex is not moved, so the jump position is
        // still looked up for the current chapter.
        loadChapter(textPage.chapterIndex, resetPage = true)
    }

    fun onChapterTailConfigLoaded(configChapterTail: NovelMallChapterTailConfigModel){
        chapterTailConfig = configChapterTail
        callback?.onConfigSuccess(configChapterTail)
    }

    /**
     * Joins pages from a sorted copy of textChapters: the current chapter, plus neighbours on each
     * side for as long as indexes run on by one. With loaded indexes 3, 4, 5 and 7 and
     * durChapterIndex 4, chapters 3 to 5 are joined and 7 is skipped.
     */
    fun emitFinalContent(resetPage: Boolean, nextChapters: List<TextPage>? = null) {
        var chaptersIndex = -1
        val textPagesToDisplay = arrayListOf<TextPage>()

        // 按章节索引排序确保后续拼接正确
        val chapterList = textChapters.toMutableList().apply {
            if(size>1){
            sortWith(TextChapterComparator())}
        }

        // 1. 找到当前章节在 textChapters 中的位置
        val curTextChapterPos = chapterList.indexOfFirst { it.chapter.index == durChapterIndex }

        // Nothing is emitted while the current chapter is not laid out, so the view never shows
        // only neighbours.
        if (curTextChapterPos < 0 || chapterList.isEmpty()) {
            return
        }

        // 2. 获取当前章节的所有页面
        val curTextChapter = chapterList[curTextChapterPos]
        textPagesToDisplay.addAll( getChapterPages(curTextChapter))



        // 3. 处理前面章节的页面（向前拼接）
        if (curTextChapterPos > 0) {
            for (i in (curTextChapterPos - 1) downTo 0) {
                val prevChapter = chapterList[i]
                // 检查连续性
                if (prevChapter.chapter.index == durChapterIndex - (curTextChapterPos - i)) {
                    // Each earlier chapter is inserted at the front, so walking down from the
                    // current chapter keeps ascending order.
                    textPagesToDisplay.addAll(0, getChapterPages(prevChapter))
                } else {
                    break
                }
            }
        }

        // 4. 处理后面章节的页面（向后拼接）
        if (curTextChapterPos < chapterList.size - 1) {
            for (i in (curTextChapterPos + 1) until chapterList.size) {
                val nextChapter = chapterList[i]
                // 检查连续性
                if (nextChapter.chapter.index == durChapterIndex + (i - curTextChapterPos)) {
                    textPagesToDisplay.addAll(getChapterPages(nextChapter))
                } else {
                    break
                }
            }
        }
        // Extra pages from setPages are appended after the joined chapters without any continuity
        // check.
        nextChapters?.apply {
            textPagesToDisplay.addAll(this)
        }
        // 5. 重置页面索引
        if (resetPage) {
            // The jump target is the current chapter's page at durChapterPos; it stays -1 when
            // resetPage is false or no page matches.
            chaptersIndex = textPagesToDisplay.indexOfFirst {
                it.chapterIndex == durChapterIndex &&
                        it.index == durChapterPos
            }
        }

        // 6. 回调处理
        if (textPagesToDisplay.isNotEmpty()) {
            callback?.onGetFinalContent(
                textPagesToDisplay,
                chaptersIndex,
                resetPage
            )
        }
    }

    /**
     * The checks run in order: end-page state change, end view, end page, unchanged position,
     * message page, and finally a real position change.
     */
    fun onPageChanged(newTextPage: TextPage) {
        // Reports only transitions into or out of an end page, not every end page reached.
        if (isEndPage != newTextPage.isEndPage){
            callback?.isEndViewChapter(newTextPage.isEndPage)
            isEndPage = newTextPage.isEndPage
        }
        // 2: 结束页
        if (newTextPage.viewType == 2){
            callback?.onEndViewShow()
            isEndViewShowing = true
            // The end view does not move the reading position or save a record.
            return
        }
        if(newTextPage.isEndPage){
            callback?.onPageChange(newTextPage)
            return
        }
        // Scrolling back onto the same page after the end view was showing re-reports the page so
        // the UI can hide that view.
        if (durChapterIndex == newTextPage.chapterIndex && durChapterPos == newTextPage.index){
            if(isEndViewShowing){
                isEndViewShowing = false
                callback?.onPageChange(newTextPage)
            }
            return
        }
        isEndViewShowing = false
        // Message pages only move the chapter index; position, page count and record stay as they
        // were.
        if (!newTextPage.isMsgPage) {
            // Preloading runs only when the chapter changes, toward the side being read: entering
            // chapter 6 from 5 preloads 7, entering 4 from 5 preloads 3.
            val isFirst = durChapterIndex != newTextPage.chapterIndex
            val isNext = newTextPage.chapterIndex > durChapterIndex
            durChapterIndex = newTextPage.chapterIndex
            durChapterPos = newTextPage.index
            durChapterPages = newTextPage.pageSize
            val chapterList = chapterList ?: return
            // The index is already stored when this returns, so an out-of-range page still moves
            // durChapterIndex but saves nothing.
            if (durChapterIndex >= chapterList.size) return
            val chapter = chapterList[durChapterIndex]
            saveReadRecord(chapter.chapterId, chapter.title)
            callback?.upMenuView(chapter.chapterId,false)
            callback?.onPageChange(newTextPage)
            if (isFirst) {
                if (isNext) preloadNext() else preloadPrevious()
            }
        } else {
            durChapterIndex = newTextPage.chapterIndex
        }
    }

    fun jumpToChapter( chapterIndex: Int, chapterPos: Int, force: Boolean) {
        // Without force, a jump to the current chapter only re-reports its cached TextChapter,
        // which is null when it is not laid out.
        if (chapterIndex == durChapterIndex && !force) {
            val textChapter = textChapters.firstOrNull { it.chapter.index == durChapterIndex }
            callback?.onContentLoadFinish(textChapter)
            return
        }
      durChapterIndex = chapterIndex
      durChapterPos = chapterPos
        // The page count is unknown until a page of the new chapter is shown, so it is cleared
        // rather than kept from the old chapter.
        durChapterPages = 0
        loadCurrentChapter()
    }

    /** Fetches the book's chapter list, then the view model picks the chapter to open. */
    suspend fun initBook(book: Book, viewModel: ReaderViewModel, chapterId: Long, success: (() -> Unit)?) {
        viewModel.loadChapters(book, chapterId, ChapterDataFetcher.fetchChapterList(book.mId, true), success)
    }

    /** Opens [chapterIndex] at page [chapterPos] of a freshly listed book. */
    fun initChapterList(book: Book, chapterIndex: Int, chapterPos: Int, viewModel: ReaderViewModel, chapterList: List<Chapter>, success: (() -> Unit)?) {
        this.book = book
        this.chapterList = chapterList
        durChapterIndex = chapterIndex
        durChapterPos = chapterPos
        callback?.upMenuView(chapterList.getOrNull(chapterIndex)?.chapterId ?: 0L, true)
        loadCurrentChapter(success)
    }

    /** Lists the chapters again from the server (after an unlock) and redraws with the new lock states. */
    suspend fun refreshChapterList(book: Book, viewModel: ReaderViewModel) {
        // A failed fetch that yields null leaves the current list and pages untouched.
        val list = ChapterDataFetcher.fetchChapterList(book.mId, false) ?: return
        onChapterChange(book, list)
    }

    /**
     * Replaces the list, then drops every laid-out chapter and refetches the current one, so lock
     * states come from the new list.
     */
    fun onChapterChange(book: Book, chapterList: List<Chapter>) {
        this.chapterList = chapterList
        callback?.upMenuView(chapterList.getOrNull(durChapterIndex)?.chapterId ?: 0L, true)
        reloadChapters(true)
    }

    fun removeLoadedIndexSync(index: Int) {
        synchronized(this) {
            loadedIndexes.remove(index)
        }
    }


    /**
     * Keeps durChapterIndex but takes the page from the book, clears all caches, and starts the
     * discount timer from the main scope so the CountDownTimer is created on the main thread.
     */
    fun resetData(book: Book) {
        this.book = book
        durChapterPos =  book.durChapterPos
        durChapterPages = 0
        synchronized(this  ){
            loadedIndexes.clear()
            textChapters.clear()
        }
        MainScope().launch {
            startDiscountCountdown()
        }
    }

    /**
     * Copies the current position into the book and hands it to the callback; nothing is saved
     * while book is null.
     */
    fun saveReadRecord(chapterId: Long, chapterTitle: String?) {
        val book = book ?: return
        book.lastCheckCount = 0
        book.durChapterTime = System.currentTimeMillis()
        book.durChapterIndex = durChapterIndex
        book.durChapterId = chapterId
        book.durChapterTitle = chapterTitle
        book.durChapterPos = durChapterPos
        book.durChapterPages = durChapterPages
        val chapterList = chapterList
        // Finished only on the last page of the last chapter: with 10 chapters, durChapterIndex 9
        // and 12 pages, durChapterPos must be 11. While durChapterPages is 0 this is never true.
        book.isReadFinish = if(chapterList != null &&
            durChapterIndex == (chapterList.size - 1) &&
            durChapterPos == (durChapterPages - 1)) 1 else 0
        callback?.saveRecord(book,chapterId)
    }

    private fun recordFetchTime(
        startTs: Long,
        fetchType: Int,
        book: Book,
        chapter: Chapter
    ) {
        // Fetch source codes 0, 1 and 2 map to tracking names; any other code sends no event.
        val fetchSource = when (fetchType) {
            0 -> "mem"
            1 -> "disk"
            2 -> "network"
            else -> null
        }
        if (fetchSource != null) {
            val endTs = System.currentTimeMillis()
            Trackers.sendTrackData(ChapterRequestEvent(book.mId.toString(), chapter.chapterId.toString(), startTs.toString(), endTs.toString(), fetchSource))
            Log.w("ReadBookSource", "AppChapterRequest: ${chapter.chapterId}, ${endTs - startTs}")
        }
    }

    /**
     * The check and the add share one lock, so two threads asking for the same index cannot both
     * start a fetch.
     */
    private fun tryStartLoad(index: Int): Boolean {
        synchronized(this) {
            if (!loadedIndexes.contains(index)) {
                loadedIndexes.add(index)
                return true
            }
        }
        return false
    }

    /**
     * 按当前主题刷新已加载的所有页面
     */
     fun updateTextColors() {
        // Updates the pages in place using the current CanreadConfig theme; nothing is re-laid out
        // or re-emitted.
        for (textChapter  in textChapters) {
            for (textPage in textChapter.pages) {
                textPage.updateTheme(CanreadConfig.themeModel)
            }
        }
    }


    /**
     * Turns fetched content into a TextChapter: with no content it yields one page of type 0,
     * otherwise parsed and laid-out pages adjusted for lock state, trial pages and a tail page.
     */
    private fun buildChapterPages(
        chapterList: List<Chapter>,
        book: Book,
        chapter: Chapter,
        ccm: ChapterInfo?,
        resetPage: Boolean
    ) {
        var lockChange = false
        val textChapter: TextChapter = if (ccm == null) {
            // 章节内容没有，填充空页
            val errorPage = TextPage(0)
            TextChapter(
                chapter,
                mutableListOf(errorPage)
            ).also {
                errorPage.textChapter = it
            }
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            val parseData = ChapterParser.parseChapters(
                book,
                chapter,
                ccm.content
            )
            ChapterLayout.layoutChapter(
                chapter,
                parseData,
                chapterList.size
            ).also {
                // Compares the lock flag the laid-out chapter had before with the server's, so
                // onChapterStatusChange fires only when the lock state flips.
                lockChange = it.chapter.isContentLock != ccm.isContentLock()
                it.chapter.unlockType = ccm.unlockType
                it.chapter.isBuyed = ccm.isBuyed
                it.chapter.unlock = if(ccm.isContentLock()) 0 else 1
                it.chapter.isWaitFree = ccm.isWaitFree
                it.isLock = ccm.isContentLock()
                it.costCoins = ccm.price
                it.isFree = ccm.isFree
                it.isWaitFree = ccm.isWaitFree
                it.waitTime = ccm.waitTime
                it.needWaitFree = ccm.canWaitFree
                it.nextWaitTime = ccm.nextWaitTime
                it.unlockChapterTitle = ccm.unlockingChapterTitle ?: ""
                it.discount = ccm.discount
                it.originPrice = ccm.originPrice
                if (ccm.isAutoPay == 1) {
                    BaseReadBookAdapter.contentWidth = ccm.balanceCoins
                    BaseReadBookAdapter.contentHeight = ccm.balanceBonus
                    chapterList.first { v -> v.chapterId == it.chapter.chapterId }
                }

                // A locked chapter keeps only its first page, with pageSize set to 1 so the page
                // reports a one-page chapter.
                if(it.isLock && it.pages.isNotEmpty()){
                    val firstPage = it.pages[0]
                    firstPage.pageSize = 1
                    it.pages = mutableListOf(firstPage)
                }else if(AppConfig.freeTrialFlow.value && AppConfig.freeLimitDays > 0 && it.pages.size > 1){
                    val size = it.pages.size
                    // 已插入的页数 + 1，用于换算原页面在当前列表中的位置
                    var inserted = 1
                    // Inserts a type 6 page after original pages 0, n, 2n and so on, where n is
                    // freeLimitDays, never after the last original page. pos - 1 always points at
                    // original page i because inserted counts the pages already added plus one.
                    // With n = 2 and pages p0 to p3 the result is p0, X, p1, p2, X, p3.
                    for(i:Int in 0..size-2){
                        val pos = i + inserted
                        val element = it.pages[pos - 1]
                        if(i%AppConfig.freeLimitDays == 0){
                            it.pages.add(pos , TextPage(6).apply {
                                this.textChapter = it
                                chapterIndex = element.chapterIndex
                                // Set to the size before insertion; the forEach below raises it,
                                // and every other page's count, by one.
                                pageSize = it.pages.size
                                index = element.index
                                title = it.pages.last().title
                                height = 300f
                            })
                            it.pages.forEach {
                                it.pageSize = it.pageSize + 1
                            }
                            inserted++
                        }
                    }
                }
                // The last chapter gets a type 2 page unless one of its pages is already an end
                // page.
                if (chapter.index == chapterList.size - 1) {
                    //最后一章的处理
                    if (it.pages.none { it.isEndPage }) {
                        it.pages.add(TextPage(2).apply {
                            this.textChapter = it
                        })
                    }
                } else {
                    val chapterLockConf = chapterTailConfig
                    val shouldShowLock = chapterLockConf?.let { conf ->
                        when(conf.show_type) {
                            1 -> {
                                // Computed only while still 0: it becomes the index of the last
                                // chapter before the first locked one. With chapters 0 to 4
                                // unlocked and 5 locked it is 4, and only chapter 4 gets the tail
                                // page.
                                if(firstUnlockedIndex == 0)
                                chapterList.takeWhile{ !it.isContentLock }.forEach {
                                    firstUnlockedIndex = it.index
                                }
                                chapter.index == firstUnlockedIndex
                            }
                            2 -> {
                                // Matches when the chapter id appears in show_value as a
                                // substring.
                                conf.show_value.contains(chapter.chapterId.toString())
                            }
                            3 -> {
                                try {
                                    // Every n-th chapter with n = show_value + 1, so "2" marks
                                    // chapters 3, 6, 9 and so on; a non-numeric value shows
                                    // nothing.
                                    val n = conf.show_value.toInt() + 1
                                    chapter.index % n == 0 && chapter.index != 0
                                } catch (e: Exception) {
                                    false
                                }
                            }
                            else -> false
                        }
                    } ?: false

                    if (shouldShowLock) {
                        // The added page takes the next index, and all pages, including it, then
                        // count one more page.
                        it.pages.add(TextPage(3).apply {
                            this.textChapter = it
                            chapterIndex = chapter.index
                            pageSize = it.pages.size
                            index = it.pages.size
                            title = it.pages.last().title
                            height = 400f
                        })
                        it.pages.forEach {
                            it.pageSize = it.pageSize + 1
                        }
                    } else {
                        // The alternative tail page is added only to unlocked chapters.
                        if (!ccm.isContentLock()) {
                            it.pages.add(TextPage(5).apply {
                                this.textChapter = it
                                chapterIndex = chapter.index
                                pageSize = it.pages.size
                                index = it.pages.size
                                title = it.pages.last().title
                                height = 100f
                            })
                            it.pages.forEach {
                                it.pageSize = it.pageSize + 1
                            }

                        }
                    }
                }
                val fetchTime = System.currentTimeMillis()
                Trackers.sendTrackData(ReadingPageCalEvent(book.mId.toString(), it.chapter.chapterId.toString(), currentTimeMillis.toString(), fetchTime.toString(),  CanreadConfig.getCurrentTypeface().toString(), CanreadConfig.getFontSizePx().toString(), it.pages.size.toString()))
                Log.w("ReadBookSource", "AppReadingPageCal: ${chapter.chapterId}, ${fetchTime - currentTimeMillis}")
                if (lockChange) {
                    callback?.onChapterStatusChange()
                }
            }
        }
        // Only the current chapter updates the menu and saved record here; neighbours are just
        // stored.
        val offset = chapter.index - durChapterIndex

        if (offset == 0) {
            callback?.onContentLoadFinish(textChapter)
            callback?.upMenuView(chapter.chapterId, false)
            saveReadRecord(chapter.chapterId, chapter.title)
        }

        addTextChapter(textChapter, resetPage)
    }

    /**
     * Holds the result of the show_type 1 scan across chapters; it is not reset when the chapter
     * list changes.
     */
    var  firstUnlockedIndex = 0
        private set

    /**
     * True when any type 3 page was laid out with a font size, font style or theme that differs
     * from the current CanreadConfig values.
     */
    fun hasInvalidPageStyle(): Boolean {
        for (textChapter in textChapters) {
            for (page in textChapter.pages) {
                if (page.type == 3 &&
                    (page.fontSizePx != CanreadConfig.getFontSizePx() ||
                            page.fontStyle != CanreadConfig.getFontStyle() ||
                            page.themeModel != CanreadConfig.themeModel)
                ) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * 当前章节之后第一个未解锁章节的前一章ID
     */
    fun findNextChapterId(currentChapterId: Long): Long? {
        // An unknown id falls back to position 0. The position is then compared against each
        // chapter's index field, not its list position.
        val currentIndex = chapterList?.indexOfFirst { it.chapterId == currentChapterId } ?: -1
        val cur = if (currentIndex < 0) 0 else currentIndex

        // unlock == 0 marks a chapter as not unlocked.
        val nextChapterIndex = chapterList?.indexOfFirst { it.index >= cur && it.unlock == 0 }?:-1

        if (nextChapterIndex == -1) return null
        // Returns the chapter just before the match: with the current chapter at 3, chapters 3 and
        // 4 unlocked and 5 locked, the id at 4. A match at position 0 returns that chapter itself.
        val index = if (nextChapterIndex > 0) {
            nextChapterIndex - 1
        }else{
            0
        }
        return chapterList?.get(index)?.chapterId ?: currentChapterId
    }

    /**
     * 当前章节之后第一个未解锁章节的标题
     */
    fun findNextChapterTitle(currentChapterId: Long): String {
        val currentIndex = chapterList?.indexOfFirst { it.chapterId == currentChapterId } ?: -1
        val cur = if (currentIndex < 0) 0 else currentIndex

        // Uses the same search as findNextChapterId but returns the matched chapter's own title,
        // or "" when nothing matches.
        val nextChapterIndex = chapterList?.indexOfFirst { it.index >= cur && it.unlock == 0 }?:-1

        if (nextChapterIndex == -1) return ""
        return chapterList?.get(nextChapterIndex)?.title?:""
    }

    /**
     * Each locked chapter is removed and force-reloaded in turn, so the last one handled becomes
     * the current chapter; returns true when any were found.
     */
    fun unlockLockedChapters(): Boolean {
        val lockedChapters  = textChapters.filter { it.isLock }
        var consumed = false
        lockedChapters.forEach {
            textChapters.remove(it)
            jumpToChapter(it.chapter.index, 0, true)
            consumed = true
        }
        return consumed
    }

    /**
     * Does nothing when the id is not laid out; otherwise it drops that chapter, and with
     * clearLockedChapter every locked one, then force-reloads it at page 0.
     */
    fun removeLockedChapter( chapterId: Long, clearLockedChapter: Boolean) {
        val chapter = textChapters.firstOrNull { it.chapter.chapterId == chapterId } ?: return
        textChapters.remove(chapter)
        if(clearLockedChapter){
            textChapters.removeAll{ it.isLock }
        }
        jumpToChapter(chapter.chapter.index, 0, true)
    }

    fun isAutoAddLib(): Boolean {
        // Reads the "AutoAddLib" flag from MMKV storage, true when never set.
        return CanreadConfig.mmkv.value.getBoolean("AutoAddLib", true)
    }

    val currentChapter: Chapter?
        get() {
            val chapterList = chapterList ?: return null
            // Null when the list is missing or too short for durChapterIndex.
            return if (chapterList.size > durChapterIndex) chapterList[durChapterIndex] else null
        }

    val currentChapterId: Long
        get() {
            val chapterList = chapterList ?: return 0L
            // Returns 0 instead of null when there is no current chapter.
            return if (chapterList.size > durChapterIndex) chapterList[durChapterIndex].chapterId else 0L
        }

    // The names its callers use for the state above.
    fun currentBook() = book
    fun chapterList() = chapterList
    fun chapterIndex() = durChapterIndex
    fun currentChapterIndex() = durChapterIndex
    fun currentSourceId() = currentChapterId
    /**
     * The status is held in fontSize, so these two accessors and fontSize read and write the same
     * value.
     */
    fun getAdUnlockStatus() = fontSize
    fun setAdUnlockStatus(status: Int) { fontSize = status }
    fun setProcess(process: Int) { pageHeight = process }
    fun setProcessTotal(total: Int) { pageWidth = total }
    fun setHide(hide: Int) { paddingTop = hide }
    fun getTotalFans() = cachedChapterId
    fun setTotalFans(fans: Long) { cachedChapterId = fans }
    fun setLimitFree(enabled: Boolean) { isBuyPending = enabled }
    fun hasLimitFreeBook() = isBuyPending
    fun setWelfareEnabled(enabled: Boolean) { isUnlockPending = enabled }
    fun setAutoAddLibOrUnlock(enabled: Boolean) { autoPageEnabled = enabled }
    fun setEndPageShown(shown: Boolean) { isEndViewShowing = shown }
    /**
     * The given pages are appended after the joined chapters, as in emitFinalContent.
     */
    fun setPages(resetPage: Boolean, pages: List<TextPage>) = emitFinalContent(resetPage, pages)

    /** A batch unlock opened [chapterId]: the listed chapter shows unlocked until the list is fetched again. */
    fun setChapterDownloaded(chapterId: Long, downloaded: Boolean) {
        // Does nothing when the list is null or holds no chapter with that id.
        chapterList?.firstOrNull { it.chapterId == chapterId }?.unlock = if (downloaded) 1 else 0
    }

    /**
     * True only when the current chapter exists and its isWaitFree equals 1.
     */
    fun isWaitFreeUnlocked() = currentChapter?.isWaitFree == 1

    /**
     * Orders chapters by ascending index, as emitFinalContent needs for its continuity checks.
     */
    private class TextChapterComparator : Comparator<TextChapter> {
        override fun compare(o1: TextChapter, o2: TextChapter): Int =
            compareValues(o1.chapter.index, o2.chapter.index)
    }

}
