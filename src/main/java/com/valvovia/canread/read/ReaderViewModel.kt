/*
 * Runs the reading screen of a book app. Book and chapter loading goes to a lazily built
 * ReadBookSource on IO coroutines, and each network call (balance, chapter unlock, ad unlock,
 * recommendations, daily tasks, read records, library adds) hands its result to that source, a
 * state flow, a cached field or a caller's callback. Several fields carry state between calls. The
 * recommendation lists are cached, recEvent and trackPending share the pending tracking event, and
 * lastRecordChapterId limits server record saves. initBook clears the per-book state and starts
 * the balance, unlock-status and chapter-tail requests before the source loads the book.
 */
package com.valvovia.canread.read

import android.app.Activity
import android.app.Application
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.BookApi
import api.BookUnlockApi
import api.AppConfigApi
import api.DailyTaskApi
import api.GiftApi
import api.UserApi
import com.valvovia.canread.base.BaseViewModel
import com.valvovia.canread.net.FinalChapterClickEvent
import com.valvovia.canread.net.FinalChapterInfo
import com.valvovia.canread.net.FinalChapterRecEvent
import com.valvovia.canread.net.RechargeBtnClickEvent
import com.valvovia.canread.net.service.AutoAddBookshelf
import com.valvovia.canread.net.service.ClientNoticeParam
import com.valvovia.canread.net.service.DailyTaskReadRecReportModel
import com.valvovia.canread.net.service.DelayUnLockCreateParam
import com.valvovia.canread.net.service.NovelMallChapterTailConfigModel
import com.valvovia.canread.net.service.TaskReadReportPram
import com.valvovia.canread.rate.BookRateUsDialog
import com.valvovia.canread.web.WebDialogActivity
import com.valvovia.fanread.R
import com.valvovia.plugin.ads.CustomReceiveModel
import com.valvovia.readbook.ChapterLayout
import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.model.TextChapter
import com.valvovia.readbook.pipeline.BookRecordManager
import com.valvovia.readbook.pipeline.ChapterDataFetcher
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.util.CryptUtils
import com.valvovia.util.ToastHelper
import com.welbefen.network.RetrofitManager
import v1.BookAddedEvent
import v1.ChapterUnlockedEvent
import ext.TAG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import page.RichContent
import page.TextPage
import app.reading.ReadTimeTracker

/**
 * Coroutines started with viewModelScope here are cancelled when the ViewModel is cleared, along
 * with any delay or await in progress.
 */
class ReaderViewModel(application: Application) : BaseViewModel(application) {

    companion object {
    }

    /**
     * Built on first access and then shared by almost every method. It holds the current book and
     * chapter list, the ad-unlock status and progress, the total fans and the locked chapters.
     */
    val readBookSource by lazy { ReadBookSource() }
    val taskManager by lazy { ReadTimeTracker() }

    val readingTimeLiveData = MutableLiveData<Int>()
    val chapterPositionFlow = MutableStateFlow(Pair(-1, -1))
    val unlockStateFlow = MutableStateFlow(false)
    val bookPositionFlow = MutableStateFlow(Pair(-1, -1))
    /**
     * (-1, -1) is the starting value of each position flow, and resetReadTime writes it back into
     * resetPositionFlow.
     */
    val resetPositionFlow = MutableStateFlow(Pair(-1, -1))
    /**
     * Only reportReadChapter replaces this value, with the model the server returns. As a
     * StateFlow, it does not re-emit a value equal to the current one.
     */
    val readReportFlow = MutableStateFlow(DailyTaskReadRecReportModel("", 0))

    val taskBonusFlow = MutableStateFlow<Int?>(-1)
    val toastFlow = MutableStateFlow("")

    /**
     * The chapter id last sent to the server by saveRecord. initBook sets it back to 0, so the
     * first save for a newly opened book goes out unless its chapter id is 0.
     */
    private var lastRecordChapterId: Long = 0

    // Sends the pending recommendation event; stays pending until an event is available.
    fun trySendTrackData(force: Boolean) {
        // A forced call marks the event as pending even before recEvent exists. A later unforced
        // call then sends it once recEvent is set, and it is sent only once. For example,
        // loadChapters calls with true while recEvent is null, so the event stays pending;
        // trySendTrackData(false) after fetchRecommendBooks has run then sends it.
        if (trackPending || force) {
            trackPending = true
            val event = recEvent
            if (event != null) {
                trackPending = false
                Trackers.sendTrackData(event)
            }
        }
    }

    /**
     * Maps a book id to its first chapter and the parsed content, so a repeat request for the same
     * book makes no network calls and only redoes the page layout.
     */
    private val chapterCache = ArrayMap<Long, Pair<Chapter, List<RichContent>>>()

    /**
     * Makes two requests in order, first the chapter list and then the content of its first
     * chapter. It returns null when the list is missing or empty, or when the content request
     * fails or throws.
     */
    suspend fun getRecommendBookFirstChapter(book: Book): Pair<String, List<TextPage>>? {
        val bookId = book.mId
        if (chapterCache.containsKey(bookId)) {
            val value = chapterCache[bookId]
            // The null check covers a key that is present but mapped to null.
            if (value != null) {
                val pages = buildPages(value.first, value.second)
                return Pair(value.first.title, pages)
            }
        }
        val chapterList = RetrofitManager.requestAsync(BookApi::class.java, {
            getChapterList(bookId)
        }, { it }, { null }, onError = { null }).await()?.data
        if (chapterList.isNullOrEmpty()) return null
        // The same random key goes both to the content request and to parseContent, so parsing
        // must receive the key used for that request.
        val key = CryptUtils.randomString(16)
        val chapter = chapterList[0]
        return RetrofitManager.requestAsync(BookApi::class.java, {
            getChapterContent(key, bookId, chapter)
        }, {
            val richContents = ChapterDataFetcher.parseContent(book, chapter, it.data, key)
            // Only a successful parse is cached; failures leave no entry, so the next call tries
            // the network again.
            chapterCache[bookId] = Pair(chapter, richContents)
            Pair(chapter.title, buildPages(chapter, richContents))
        }, {
            Logger.e(TAG, "book:$bookId getRecommendBookFirstChapter fail, ${it.code}, ${it.msg}")
            null
        }, onError = {
            Logger.e(TAG, "book:$bookId getRecommendBookFirstChapter error, $it")
            null
        }).await()
    }

    fun effectRead(bookId: Long) {
        RetrofitManager.request(DailyTaskApi::class.java, {
            effectRead(bookId)
        }, {
            Logger.i(TAG, "effectRead success")
        }, {
            Logger.e(TAG, "effectRead fail, ${it.status}, ${it.message}")
        }, onError = {
            Logger.e(TAG, "effectRead error, $it")
        }, scope = viewModelScope)
    }

    fun fetchBalance() {
        RetrofitManager.request(BookUnlockApi::class.java, {
            fetchBalance()
        }, {
            // A missing data object or field counts as 0.
            val gold = it.data?.gold ?: 0
            val bonus = it.data?.bonus ?: 0
            // Saving and emitting run together in a new coroutine, so the saved config and the
            // emitted balance get the same numbers.
            viewModelScope.launch {
                CanreadConfig.saveGoldAndBonus(gold, bonus)
                emitBalance(gold, bonus)
            }
        }, {
            Logger.e(TAG, "fetchBalance fail, ${it.code}, ${it.msg}")
        }, onError = {
            Logger.e(TAG, "fetchBalance error, $it")
        }, scope = viewModelScope)
    }

    /**
     * recommendBooks stays cached until initBook clears it, while chapterEndBooks is reused until
     * a refresh is requested or the list is empty.
     */
    private var recommendBooks: List<Book>? = null
    private var chapterEndBooks: List<Book>? = null

    /**
     * Uses only the first bookTail entry. It drops the book being read, stamps every remaining
     * book with that entry's mall title and id, caches the list and builds the recommendation
     * event from it.
     */
    suspend fun fetchRecommendBooks(): List<Book>? {
        // A null result is not stored, so a failed call or one with no books is retried next time.
        // A non-null list, even an empty one, is served from the cache afterwards.
        if (recommendBooks != null) {
            return recommendBooks
        }
        return RetrofitManager.requestSync(BookApi::class.java, {
            fetchRecommendBooks()
        }, { it ->
            val readRecommendChapter = it.data?.bookTail
            if (!readRecommendChapter.isNullOrEmpty()) {
                val books = readRecommendChapter[0].list
                val recommendId = readRecommendChapter[0].mallId
                val title = readRecommendChapter[0].mallTitle
                var list: MutableList<Book>? = null
                if (books != null) {
                    list = arrayListOf()
                    for (item in books) {
                        // When no book is loaded, the id compared against is null, so every book
                        // is kept.
                        if (item.mId != readBookSource.book?.mId) {
                            list.add(item)
                        }
                    }
                }
                // For example, with mallId 12 and mallTitle "Hot", every kept book ends up with
                // mallId 12 and mallName "Hot".
                list?.forEach { it.mallName = title; it.mallId = recommendId }
                recommendBooks = list
                list?.let { data ->
                    val infos = data.map { item ->
                        FinalChapterInfo(item.mId.toString(), item.mId.toString())
                    }
                    // Each book id fills both fields of its FinalChapterInfo.
                    recEvent = FinalChapterRecEvent(
                        recommendId.toString(),
                        infos.toMutableList()
                    )
                    // Forcing the send here sends the event at once, because recEvent was set on
                    // the line before.
                    trySendTrackData(true)
                }
                return@requestSync list
            }
            return@requestSync null
        }, {
            Logger.e(TAG, "fetchRecommendBooks fail, ${it.code}, ${it.msg}")
            return@requestSync null
        }, onError = {
            Logger.e(TAG, "fetchRecommendBooks error, $it")
            return@requestSync null
        })
    }

    /**
     * Works like fetchRecommendBooks but reads chapterTail and caches into chapterEndBooks. It
     * does not touch recEvent or send tracking data.
     */
    suspend fun fetchRecommendChapterEndBooks(isRefresh: Boolean): List<Book>? {
        // With isRefresh false, a non-empty cached list is returned without a request; an empty or
        // null cache always triggers a request.
        if (!isRefresh && !chapterEndBooks.isNullOrEmpty()) {
            return chapterEndBooks
        }
        return RetrofitManager.requestSync(BookApi::class.java, {
            fetchRecommendChapterEndBooks()
        }, { it ->
            val readRecommendChapter = it.data?.chapterTail
            if (!readRecommendChapter.isNullOrEmpty()) {
                val books = readRecommendChapter[0].list
                val recommendId = readRecommendChapter[0].mallId
                val title = readRecommendChapter[0].mallTitle
                var list: MutableList<Book>? = null
                if (books != null) {
                    list = arrayListOf()
                    for (item in books) {
                        if (item.mId != readBookSource.book?.mId) {
                            list.add(item)
                        }
                    }
                }
                list?.forEach { it.mallName = title; it.mallId = recommendId }
                chapterEndBooks = list
                list?.let { data ->
                    val infos = data.map { item ->
                        FinalChapterInfo(item.mId.toString(), item.mId.toString())
                    }
                }
                return@requestSync list
            }
            return@requestSync null
        }, {
            Logger.e(TAG, "fetchRecommendBooks fail, ${it.code}, ${it.msg}")
            return@requestSync null
        }, onError = {
            Logger.e(TAG, "fetchRecommendBooks error, $it")
            return@requestSync null
        })
    }

    /**
     * Written in the fetchRecommendBooks response handler and read by trySendTrackData and
     * trackChapterClick.
     */
    @Volatile
    private var recEvent: FinalChapterRecEvent? = null
    private var trackPending: Boolean = false

    /**
     * Filled by fetchRecommendPopupData from the first readPopup entry. An empty response leaves
     * the earlier values in place.
     */
    private var popupChapterNum: Int? = null
    var popupMallId = 0
        private set
    var popupMallTitle: String? = null
        private set
    var popupBooks: List<Book>? = null
        private set

    /**
     * Only a successful add2Lib sets this, and nothing in this class clears it.
     */
    var addedToLibrary: Boolean = false
        private set

    /**
     * Ends with CanreadConfig.readingTime at 0 and resetPositionFlow at (-1, -1).
     */
    fun resetReadTime(readTime: Int) {
        CanreadConfig.readingTime = readTime
        resetPositionFlow.value = Pair(-1, -1)
        CanreadConfig.readingTime = 0
    }

    /**
     * The per-book state is cleared before the requests start. The three requests run alongside
     * the source's book init, so their results can arrive before or after it finishes.
     */
    fun initBook(book: Book, chapterId: Long, success: (() -> Unit)?) {
        lastRecordChapterId = 0
        recommendBooks = null
        fetchBalance()
        fetchUnlockStatus(book.mId)
        fetchRecommendChapterRules()
        // success is handed to the source, which decides when to call it; here it is not called
        // directly.
        viewModelScope.launch(Dispatchers.IO) {
            readBookSource.initBook(book, this@ReaderViewModel, chapterId, success)
        }
    }

    fun initChapterList(
        book: Book,
        chapterList: List<Chapter>,
        chapterIndex: Int,
        chapterPos: Int,
        success: (() -> Unit)?
    ) {
        // The chapter index and position come from getReadRecord in loadChapters, already clamped
        // to zero or above.
        viewModelScope.launch(Dispatchers.IO) {
            readBookSource.initChapterList(
                book,
                chapterIndex,
                chapterPos,
                this@ReaderViewModel,
                chapterList,
                success
            )
        }
    }

    fun onChapterChange() {
        // Does nothing when no book or chapter list has been loaded yet.
        val book = readBookSource.book ?: return
        val list = readBookSource.chapterList ?: return
        viewModelScope.launch(Dispatchers.IO) {
            readBookSource.onChapterChange(book, list)
        }
    }

    fun updateChapterPosition(
        chapterIndex: Int,
        durChapterPos: Int = 0,
        force: Boolean = false
    ) {
        // Runs straight away on the caller's thread, unlike the other source calls, which are
        // launched on IO.
        readBookSource.jumpToChapter(
            chapterIndex,
            durChapterPos,
            force
        )
    }

    private fun buildPages(
        first: Chapter,
        richContents: List<RichContent>
    ): List<TextPage> {
        // Every laid-out page is flagged as an end page before it is returned.
        val pages = ChapterLayout.layoutChapter(first, richContents, 1).pages
        for (page in pages) {
            page.isEndPage = true
        }
        return pages
    }

    /**
     * Sends the reading time stored in CanreadConfig. On success, the server's reading_time goes
     * through resetReadTime, and any toast text in the response is passed to call.
     */
    fun readReport(call: ((String) -> Unit)?) {
        RetrofitManager.request(DailyTaskApi::class.java, {
            reportTaskRead(TaskReadReportPram(CanreadConfig.readingTime))
        }, {
            Logger.i(TAG, "readReport success")
            it.data?.let { taskReadModel ->
                resetReadTime(taskReadModel.reading_time)
            }
            it.data?.toast?.let { toast ->
                call?.invoke(toast)
            }
        }, {
            Logger.e(TAG, "readReport fail, ${it.code}, ${it.msg}")
        }, onError = {
            Logger.e(TAG, "readReport error, $it")
        }, scope = viewModelScope)
    }

    fun refreshAdvConfig(novelId: Long = 0L, chapterId: Long = 0L, callback: ((Boolean) -> Unit)? = null) {
        RetrofitManager.request(BookApi::class.java, {
            refreshAdvConfig(novelId, chapterId)
        }, {
            Logger.d(
                TAG,
                "refreshAdvConfig success, ${it.data},chapterId:$chapterId"
            )
            val model = it.data
            model?.apply {
                // The status comes from the first rule that matches. isUnlock 1 gives 1; otherwise
                // current at or above limit gives 2; otherwise it is 0 and the progress fields are
                // copied. For example, isUnlock 0, current 3 and limit 3 give 2.
                when {
                    isUnlock == 1 -> readBookSource.setAdUnlockStatus(1)
                    current >= limit -> readBookSource.setAdUnlockStatus(2)
                    else -> {
                        readBookSource.setAdUnlockStatus(0)
                        readBookSource.setProcess(process)
                        readBookSource.setProcessTotal(processTotal)
                        readBookSource.setHide(hide)
                    }
                }
                // The status is read back from readBookSource. With both ids 0 the callback gets
                // false even if the chapter was unlocked, and no locked chapter is removed.
                if ((novelId == 0L && chapterId == 0L) || readBookSource.getAdUnlockStatus() != 1) {
                    callback?.invoke(false)
                } else if (readBookSource.getAdUnlockStatus() == 1) {
                    callback?.invoke(true)
                    // The callback runs before the chapter leaves the locked set.
                    readBookSource.removeLockedChapter(chapterId, false)
                }
            }
        }, {
            Logger.e(TAG, "refreshAdvConfig fail, ${it.code}, ${it.msg}")
            callback?.invoke(false)
        }, onError = {
            Logger.e(TAG, "refreshAdvConfig error, $it")
            callback?.invoke(false)
        })
    }

    /** Tells the server a rewarded ad was watched for [chapterId]; its ad config then says whether the chapter opened. */
    fun postClientNotice(novelId: Long, chapterId: Long, callback: ((Boolean) -> Unit)? = null) {
        // The fail and error paths also refresh the ad config, so the callback always gets its
        // answer from refreshAdvConfig.
        RetrofitManager.request(BookApi::class.java, {
            postClientNotice(ClientNoticeParam(CustomReceiveModel.ADV_READ, chapterId, novelId))
        }, {
            refreshAdvConfig(novelId, chapterId, callback)
        }, {
            Logger.e(TAG, "postClientNotice fail, ${it.status}, ${it.message}")
            refreshAdvConfig(novelId, chapterId, callback)
        }, onError = {
            Logger.e(TAG, "postClientNotice error, $it")
            refreshAdvConfig(novelId, chapterId, callback)
        }, scope = viewModelScope)
    }

    fun refreshChapterList(book: Book) {
        viewModelScope.launch(Dispatchers.IO) {
            readBookSource.refreshChapterList(book, this@ReaderViewModel)
        }
    }

    fun refreshRankInfo(novelId: Long, callback: ((Long) -> Unit)? = null) {
        RetrofitManager.request(GiftApi::class.java, {
            refreshRank(novelId)
        }, {
            val itData = it.data
            if (itData != null) {
                // The callback runs only when the total changes; the same total fetched again is
                // ignored.
                if (readBookSource.getTotalFans() != itData.totalFans) {
                    readBookSource.setTotalFans(itData.totalFans)
                    callback?.invoke(itData.totalFans)
                }
            }
        }, {
            Logger.e(TAG, "refreshRankInfo fail, ${it.code}, ${it.msg}")
        }, onError = {
            Logger.e(TAG, "refreshRankInfo error, $it")
        })
    }

    fun reportReadChapter(bookId: Long, chapterId: Long, taskBegin: Int) {
        RetrofitManager.request(DailyTaskApi::class.java, {
            reportReadChapter(bookId, chapterId, taskBegin)
        }, {
            // A response without data leaves readReportFlow as it was.
            it.data?.let { item ->
                readReportFlow.value = item
            }
        }, {
            Logger.e(TAG, "queryBonus fail, ${it.code}, ${it.msg}")
        }, onError = {
            Logger.e(TAG, "queryBonus error, $it")
        })
    }

    fun requestTaskBonus() {
        viewModelScope.launch {
            // The request starts 3000 ms later. Clearing the ViewModel during the wait cancels it,
            // and the success result is ignored.
            delay(3 * 1000)
            RetrofitManager.request(DailyTaskApi::class.java, {
                requestTaskBonus()
            }, {}, {
                Logger.e(TAG, "requestTaskBonus fail, ${it.code}, ${it.msg}")
            }, onError = {
                Logger.e(TAG, "requestTaskBonus error, $it")
            }, scope = viewModelScope)
        }
    }

    fun saveRecord(book: Book, chapterId: Long) {
        // The local record is saved on every call, but the server call happens only when the
        // chapter id differs from the last one sent. For example, calls for chapters 5, 5 and 6
        // make two server requests.
        BookRecordManager.saveRecord(book)
        fun save() {
            RetrofitManager.request(BookApi::class.java, {
                saveRecord(book, chapterId)
            }, {}, {
                Logger.e(
                    TAG,
                    "book:${book.mId} setReadRecord failed, ${it.code}, ${it.msg}"
                )
            }, onError = {
                Logger.e(
                    TAG,
                    "book:${book.mId} setReadRecord error, $it"
                )
            }, scope = viewModelScope)
        }
        if (chapterId != lastRecordChapterId) {
            lastRecordChapterId = chapterId
            save()
        }
    }

    fun trackChapterClick(bookId: Long, content_id: String) {
        // Sends nothing until fetchRecommendBooks has built recEvent. The current book id becomes
        // an empty string when no book is loaded.
        val event = recEvent ?: return
        Trackers.sendTrackData(
            FinalChapterClickEvent(
                event.mall_id,
                readBookSource.book?.mId?.toString() ?: "",
                content_id,
                bookId.toString()
            )
        )
    }

    fun sendUrge(novelId: Long, chapterId: Long, count: Int) {
        RetrofitManager.request(BookApi::class.java, {
            sendUrge(novelId)
        }, {})
    }

    /**
     * The outcome is handled inside a coroutine in viewModelScope, so the caller gets no result
     * back. Success, the code that opens the charge dialog, and every other code each take their
     * own branch.
     */
    fun unlockChapter(
        activity: Activity,
        book: Book,
        chapter: Chapter,
        autoUnlock: Boolean
    ) {
        val chapterId = chapter.chapterId
        Logger.i(
            TAG,
            "book:${book.mId} 开始解锁章节：${book.title} chapterId：${chapterId} autoUnlock：$autoUnlock"
        )
        readBookSource.readingBackground
        readBookSource.bookName
        readBookSource.textColor
        viewModelScope.launch {
            // A failed response still yields its code, while a thrown error yields null, which
            // falls through to the last branch.
            val code = RetrofitManager.requestAsync(BookUnlockApi::class.java, {
                unlockDeferred(book, chapterId, autoUnlock)
            }, {
                it.code
            }, {
                Logger.e(TAG, "book:${book.mId} unlockDeferred fail, ${it.code}, ${it.msg}")
                it.code
            }, onError = {
                Logger.e(TAG, "book:${book.mId} unlockDeferred error, $it")
                null
            }, scope = viewModelScope).await()
            if (code == 0) {
                Logger.i(TAG, "book:${book.mId} 解锁成功！chapterId：${chapterId} autoUnlock：$autoUnlock")
                ToastHelper.showShort(R.string.pm)
                // After the chapter is unlocked, the chapter list is refreshed, and the book is
                // added to the library when the source has auto-add on.
                readBookSource.removeLockedChapter(chapterId, true)
                if (chapter.isWaitFree == 1) {
                    // ChapterUnlockedEvent is posted only for chapters whose isWaitFree is 1.
                    EventBus.getDefault().post(ChapterUnlockedEvent())
                }
                refreshChapterList(book)
                if (readBookSource.isAutoAddLib()) {
                    add2Lib(
                        book, "10", "auto_add_single", {}
                    )
                }
            } else if (code == 70004) {
                // This code opens the charge web dialog for this book and chapter, and sends a
                // recharge click event with "1".
                Logger.i(TAG, "book:${book.mId} 金币不足")
                WebDialogActivity.showCharge(
                    activity,
                    book.mId, "1", "1", chapterId.toString()
                )
                Trackers.sendTrackData(RechargeBtnClickEvent("1"))
            } else {
                Logger.i(TAG, "book:${book.mId} 网络错误")
                // Code 2006 picks its own message; null and every other code use the other string.
                val str = if (code == 2006) R.string.g5 else R.string.kp
                ToastHelper.showLong(getContext().getString(str))
            }
        }
    }

    /**
     * Gives 0 on success and -1 on a failed response or an error. The response body itself is not
     * used.
     */
    suspend fun unlockWaitFree(novel: Book, textChapter: TextChapter): Int? {
        return RetrofitManager.requestAsync(UserApi::class.java, {
            createDelayUnlock(DelayUnLockCreateParam(novel.mId, novel.title, textChapter.chapter.title, textChapter.chapter.chapterId))
        }, {
            0
        }, {
            Logger.e(TAG, "unlockWaitFree fail, ${it.code}, ${it.msg}")
            -1
        }, onError = {
            Logger.e(TAG, "unlockWaitFree error, $it")
            -1
        }).await()
    }

    /**
     * Finds the start chapter and position. With a chapterId of 0 or more, the index comes from
     * the list and the local position is kept only if the local record points at that same index.
     * With a negative chapterId, the server record is used, falling back to the local record. For
     * example, an id not in the list gives index -1, which ends up as 0.
     */
    private fun getReadRecord(book: Book, chapterId: Long, chapterList: List<Chapter>): Pair<Int, Int> {
        val bookRecord = BookRecordManager.getBookRecord(book)
        book.isReadFinish = bookRecord.isReadFinish
        var index = -1
        var pos = 0
        if (chapterId >= 0L) {
            index = chapterList.indexOfFirst { it.chapterId == chapterId }
            pos = if (bookRecord.durChapterIndex != index) 0 else bookRecord.durChapterPos
        } else {
            val result = RetrofitManager.requestSync(BookApi::class.java, {
                getReadRecord(book)
            }, { it }, {
                Logger.e(TAG, "book:${book.mId} getReadRecord failed, ${it.code}, ${it.msg}")
                null
            }, onError = {
                Logger.e(TAG, "book:${book.mId} getReadRecord error, $it")
                null
            })
            // Fall back to the local record when the server has none.
            result?.data?.let { record ->
                index = chapterList.indexOfFirst { it.chapterId == record.chapterId }
                if (index < 0) {
                    // Keeps the local index inside the list. With 10 chapters and a local index of
                    // 12, the index becomes 9.
                    index = if (bookRecord.durChapterIndex >= chapterList.size) {
                        chapterList.size - 1
                    } else {
                        bookRecord.durChapterIndex
                    }
                    pos = bookRecord.durChapterPos
                } else {
                    pos = if (bookRecord.durChapterIndex != index) 0 else bookRecord.durChapterPos
                }
            } ?: run {
                // With no server record, the local record is used unchanged and only clamped at
                // the end.
                index = bookRecord.durChapterIndex
                pos = bookRecord.durChapterPos
            }
        }
        // Negative values become 0. An index larger than the list is only clamped on the
        // server-record path above.
        return Pair(maxOf(0, index), maxOf(0, pos))
    }

    fun loadChapters(
        book: Book,
        chapterId: Long,
        chapterList: List<Chapter>?,
        success: (() -> Unit)?
    ) {
        // For an empty or null list, the source gets an empty list and shows the empty-chapter
        // state, a forced track send is started, and success runs straight away.
        if (chapterList.isNullOrEmpty()) {
            readBookSource.chapterList = ArrayList()
            readBookSource.resetData(book)
            trySendTrackData(true)
            readBookSource.showEmptyChapter()
            success?.invoke()
            Logger.d(TAG, "book:${book.mId} isEmpty")
            return
        }
        // The start position is read before the source is reset, and also before any server
        // request made inside getReadRecord.
        val pair = getReadRecord(book, chapterId, chapterList)
        // The fetcher and source data are reset before the list check. Chapter init and the rank
        // refresh run only when the source then holds no chapters; a source kept over a recreated
        // reader opens its current chapter again. Either path passes success on.
        ChapterDataFetcher.cancelPending()
        readBookSource.resetData(book)
        val list = readBookSource.chapterList
        if (list.isNullOrEmpty()) {
            initChapterList(book, chapterList, pair.first, pair.second, success)
            refreshRankInfo(book.mId, null)
        } else readBookSource.loadCurrentChapter(success)
    }

    /**
     * On success, success runs before finally, and BookAddedEvent is posted after both. A failure
     * or error runs only finally.
     */
    fun add2Lib(
        novel: Book,
        from: String = "",
        addMethod: String = "",
        success: (() -> Unit)? = null,
        finally: (() -> Unit)? = null
    ) {
        // A book already collected returns here, and neither callback is called.
        if (novel.isCollect == 1) return
        RetrofitManager.request(BookApi::class.java, {
            add2Lib(novel)
        }, {
            addedToLibrary = true
            success?.invoke()
            finally?.invoke()
            EventBus.getDefault().post(BookAddedEvent(novel.mId, true))
        }, {
            Logger.e(
                TAG,
                "book:${novel.mId} add2Lib fail, ${it.code}, ${it.msg}"
            )

            finally?.invoke()
        }, onError = {
            Logger.e(
                TAG,
                "book:${novel.mId} dd2Lib error, $it"
            )

            finally?.invoke()
        }, scope = viewModelScope)
    }

    suspend fun addAll2Lib(datas: List<Book>, from: String): Boolean {
        // For example, books 3 and 7 give "3,7".
        val bookIds = datas.joinToString(",") { it.mId.toString() }
        return RetrofitManager.requestSync(BookApi::class.java, {
            addAll2Lib(bookIds)
        }, {
            true
        }, {
            Logger.e(TAG, "book:$bookIds addAll2Lib fail, ${it.code}, ${it.msg}")
            false
        }, onComplete = {}, onError = {
            Logger.e(TAG, "book:$bookIds addAll2Lib error, $it")
            false
        }) ?: false
    }

    suspend fun applyUnlockStatus(status: Int): Any? {
        // Returns -1 when no book is loaded. On success it returns the response code and emits
        // whether status 1 (open) was requested.
        val book: Book = readBookSource.book ?: return -1
        val requestOpen = status == 1
        return RetrofitManager.requestAsync(BookUnlockApi::class.java, {
            applyUnlockStatus(book, status)
        }, {
            Logger.i(
                TAG,
                "book:${book.mId} 自动解锁设置成功:${it.code}"
            )
            viewModelScope.launch {
                unlockStateFlow.emit(requestOpen)
            }
            it.code
        }, {
            Logger.e(
                TAG,
                "book:${book.mId} autoUnlockDeferred failed, ${it.code}, ${it.msg}"
            )
        }, onError = {
            Logger.e(
                TAG,
                "book:${book.mId} autoUnlockDeferred error, $it"
            )
        }, scope = viewModelScope).await()
    }

    /** True when the dialog shows: once ever. */
    fun showRateUsDialog(activity: Activity, bookId: Long, chapterId: Long): Boolean {
        // Nothing else gates the dialog; bookId and chapterId are only passed on to it.
        if (!CanreadConfig.consumeHasShownRate()) return false
        BookRateUsDialog(activity, bookId, chapterId).show()
        return true
    }

    fun fetchRecommendChapterRules() {
        RetrofitManager.request(AppConfigApi::class.java, {
            fetchRecommendChapterRules()
        }, { body ->
            body.data?.let { item ->
                readBookSource.onChapterTailConfigLoaded(item)
            }
        }, {
            Logger.e(TAG, "fetchRecommendChapterRules fail, $it")
        }, onError = {
            Logger.e(TAG, "fetchRecommendChapterRules error, $it")
        }, scope = viewModelScope, onPreResponseFailed = {
            val item = NovelMallChapterTailConfigModel(
                60L,
                0,
                1,
                "",
                AutoAddBookshelf(
                    1, 3
                ),
            )
            readBookSource.onChapterTailConfigLoaded(item)
        })
    }

    fun fetchRecommendPopupData() {
        RetrofitManager.request(BookApi::class.java, {
            fetchRecommendData()
        }, {
            // Only the first readPopup entry is used. popupBooks is replaced only when that
            // entry's list is non-null.
            it.data?.let { item ->
                item.readPopup?.let {
                    if (it.isNotEmpty()) {
                        popupChapterNum = it[0].popupChapterNum
                        popupMallId = it[0].mallId
                        popupMallTitle = it[0].mallTitle
                        it[0].list?.let { listData ->
                            popupBooks = listData
                        }
                    }
                }
            }
        }, {
            Logger.e(TAG, "fetchRecommendPopupData fail, ${it.code}, ${it.msg}")
        }, onError = {
            Logger.e(TAG, "fetchRecommendPopupData error, $it")
        }, scope = viewModelScope)
    }

    fun fetchUnlockStatus(bookId: Long) {
        // Called from initBook. A response without data changes neither the emitted state nor the
        // auto-add flag.
        RetrofitManager.request(BookUnlockApi::class.java, {
            fetchUnlockStatus(bookId)
        }, { itData ->
            itData.data?.let {
                // The state is emitted in a launched coroutine, so the auto-add flag below may be
                // set before it runs. Status 1 turns the flag on.
                viewModelScope.launch {
                    emitUnlockState(it.status == 1)
                }
                readBookSource.setAutoAddLibOrUnlock(it.status == 1)
            }
        }, {
            Logger.e(TAG, "fetchBalance fail, ${it.code}, ${it.msg}")
        }, onError = {
            Logger.e(TAG, "fetchBalance error, $it")
        }, scope = viewModelScope)
    }
}
