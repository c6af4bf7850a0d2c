/*
 * Turns a reader route URI into an opened book. handle reads the novel, chapter, share, tab, mall
 * and batch-unlock query parameters, picks a source label, and passes them all to getNovelInfo.
 * getNovelInfo asks the book-detail API for the novel and starts ReaderActivity with the returned
 * book. An empty result, a failure or an error each go to onGetBookFromNetFailed, which looks the
 * book up in the local database instead. Outcomes are posted to the MutableLiveData flag, a
 * BaseActivity context shows and closes a loading view, and a StartUpActivity context is finished.
 */
package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import api.BookApi
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.readbook.data.getAppDatabase
import com.valvovia.util.ToastHelper
import com.welbefen.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger

class ReaderRouter : RouteBase() {
    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val TAG = "ReaderRouter"
        const val NAME = "reader"

        //路由参数
        const val NOVEL_ID = "novelId"
        const val CHAPTER_ID = "chapterId"
        const val SOURCE = "source"
        const val SHARE_UID = "fromUid"

        const val TAB_ID = "tab_id"
        const val TAB_NAME = "tab_name"
        const val SHARE_TYPE = "share_type"
        const val MALL_ID = "mall_id"

        const val SHOW_BATCH_UNLOCK = "autoShowBatchUnlock"
    }

    override fun getTag(): String {
        return NAME
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        var shareUid: String? = null
        var mallId: String? = null
        var shareType: String? = null
        var tabName: String? = null
        var tabId: String? = null
        var showBatchUnlock = false

        // -1 marks an id that is missing or not a number. Only the novel id decides below whether
        // a book is opened; a chapter id of -1 is passed on unchanged.
        var chapterId = -1L
        var novelId = -1L
        // 章节 id 解析失败时书籍 id 保持 -1
        try {
            // A missing parameter falls back to -1 through the elvis, while text such as "12a"
            // makes toLong throw, and the empty catch swallows it.
            chapterId = uri.getQueryParameter(CHAPTER_ID)?.toLong() ?: -1L
            novelId = uri.getQueryParameter(NOVEL_ID)?.toLong() ?: -1L
        } catch (e: Exception) { }
        try { shareUid = uri.getQueryParameter(SHARE_UID) } catch (e: Exception) { }
        try { mallId = uri.getQueryParameter(MALL_ID) } catch (e: Exception) { }
        try {
            shareType = uri.getQueryParameter(SHARE_TYPE)
        } catch (e: Exception) { }
        try {
            tabName = uri.getQueryParameter(TAB_NAME)
        } catch (e: Exception) { }
        try {
            tabId = uri.getQueryParameter(TAB_ID)
        } catch (e: Exception) { }
        try {
            // String?.toBoolean is true only for "true" in any letter case, so null or "1" gives
            // false.
            showBatchUnlock = uri.getQueryParameter(SHOW_BATCH_UNLOCK).toBoolean()
        } catch (e: Exception) { }
        // Zero counts as a valid id; only negative values, including the -1 default, end in the
        // toast.
        if (novelId >= 0) {
            // An explicit source parameter wins. Otherwise a non-blank share_type, e.g.
            // share_type=wa, yields "share_link", and an absent or blank one yields "other".
            var source = uri.getQueryParameter(SOURCE)
            if (source == null) {
                source = if (shareType.isNullOrBlank()) {
                    "other"
                } else {
                    "share_link"
                }
            }
            //记得在 onGetBookFromNetFailed 增加相同的逻辑
            getNovelInfo(context, flag, novelId, chapterId, source, shareUid, channel, tabId, tabName, mallId, showBatchUnlock)
            // This is posted right after the request starts, so observers first see true, and
            // getNovelInfo or its fallback later post the lookup's own result. The channel passed
            // above is the inherited RouteBase field, which stays empty unless parseCommonParam
            // ran on this router first.
            flag.postValue(true)
        } else {
            ToastHelper.showLong("The novel id is incorrect")
            flag.postValue(false)
        }


    }

    /**
     * getNovelInfo 阅读链接打开书籍，调用 GetBook fail 之后，
     * 先从本地获取书籍信息，本地有则优先打开本地的书籍，但是本地书籍时效性不确定
     * 如果本地没有则返回失败
     */
    private fun getNovelInfo(
        context: Context,
        resultLiveData: MutableLiveData<Boolean>,
        novelId: Long,
        chapterId: Long,
        source: String,
        shareUid: String?,
        channel: String,
        tabId: String? = null,
        tabName: String? = null,
        mallId: String? = null,
        showBatchUnlock: Boolean = false
    ) {
        // The loader shown here is closed on every path: after a successful open below, or inside
        // onGetBookFromNetFailed.
        if (context is BaseActivity<*>) {
            context.showLoad()
        }
        // The novel id is sent as a string. Of the three callbacks, every outcome except a
        // non-empty success leads to the local fallback.
        RetrofitManager.request(api = BookApi::class.java, call = { api ->
            api.getBookDetail(novelId.toString())
        }, onSuccess = {
            val books = it.`data`
            if (null == books || books.isEmpty()) {
                onGetBookFromNetFailed(context, resultLiveData, novelId, chapterId, source, shareUid, channel, tabId, tabName, mallId, showBatchUnlock)
            } else {
                // Only the first entry of the returned list is opened, even if the API sends
                // several.
                val book = books.first()
                ReaderActivity.start(context, book, source, chapterId, shareUid = shareUid, channel = channel, tabId = tabId, mallId = mallId, tabName = tabName, showBatchUnlock = showBatchUnlock)
                resultLiveData.postValue(true)
                if (context is BaseActivity<*>) {
                    context.closeLoad()
                }
                // The start-up activity is finished after the reader is launched, which removes it
                // from the back stack.
                if (context is StartUpActivity) {
                    context.finish()
                }
            }
        }, onFail = {
            onGetBookFromNetFailed(context, resultLiveData, novelId, chapterId, source, shareUid, channel, tabId, tabName, mallId, showBatchUnlock)
            Logger.e(TAG, "batchNovelInfo fail, ${it.code}, ${it.msg}")
        }, onError = {
            onGetBookFromNetFailed(context, resultLiveData, novelId, chapterId, source, shareUid, channel, tabId, tabName, mallId, showBatchUnlock)
            Logger.e(TAG, "batchNovelInfo error, $it")
        })
    }

    /**
     * This fallback opens a locally stored copy of the book, whose data may be older than the
     * server's. It posts true when a row exists for this book id and the current login user id,
     * and false otherwise.
     */
    private fun onGetBookFromNetFailed(
        context: Context,
        resultLiveData: MutableLiveData<Boolean>,
        bookId: Long,
        chapterId: Long,
        source: String,
        shareUid: String?,
        channel: String,
        tabId: String? = null,
        tabName: String? = null,
        mallId: String? = null,
        showBatchUnlock: Boolean = false
    ) {
        // A fresh MainScope dispatched to IO runs the database read off the main thread and is not
        // tied to the context's lifecycle.
        MainScope().launch(Dispatchers.IO) {
            val book = getAppDatabase().bookDao().getBook(bookId, LoginController.loginUserId)
            if (context is BaseActivity<*>) {
                // closeLoad is sent back through the activity's lifecycleScope, which runs on the
                // main thread.
                context.lifecycleScope.launch {
                    context.closeLoad()
                }
            }

            if (null != book) {
                ReaderActivity.start(context, book, source, chapterId, shareUid = shareUid, channel = channel, tabId = tabId, mallId = mallId, tabName = tabName, showBatchUnlock = showBatchUnlock)
                resultLiveData.postValue(true)
            } else {
                resultLiveData.postValue(false)
            }
        }
        // These steps run immediately after the coroutine is launched, before the database read
        // returns, so a StartUpActivity context is finished while the lookup is still pending.
        if (context is BaseActivity<*>) {
            context.closeLoad()
        }
        if (context is StartUpActivity) {
            context.finish()
        }
    }
}
