/*
 * Backs an author page with two independent streams: profile data loaded by one awaited request,
 * and a paged list of the author's novels. Paging follows a cursor returned by the server. A fetch
 * with cursor 0 starts a new generation and clears the collected books, while later fetches append
 * to them. Every request reads authorId, so setAuthorId must run before any fetch.
 */
package com.valvovia.canread.author

import android.app.Application
import androidx.lifecycle.viewModelScope
import api.AuthorApi
import com.valvovia.canread.base.BaseViewModel
import com.valvovia.readbook.data.entities.Book
import com.valvovia.util.formatCompactCount
import com.welbefen.network.RetrofitManager
import java.text.DecimalFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger

class AuthorInfoModel(application: Application) : BaseViewModel(application) {

    private var authorId: Long = 0L
    /**
     * Cursor from the last successful page. It becomes 0 when the server sends none, so the next
     * fetchNextPage reloads the first page.
     */
    private var nextId = 0
    /**
     * Raised on each first-page fetch. A success callback whose captured generation differs is
     * dropped, for example a late page-2 reply arriving after a refresh.
     */
    private var novelsGen = 0
    private val infoState = MutableStateFlow(AuthorInfoUiState.empty())
    private val novelsState = MutableStateFlow(NovelItemsUiState.empty())
    /**
     * Holds books from every page loaded so far, and is converted whole into UI items on each
     * emit.
     */
    private val novels: MutableList<Book> = mutableListOf()

    val authorInfo: StateFlow<AuthorInfoUiState> = infoState
    fun getAuthorId(): Long {
        return authorId
    }

    fun setAuthorId(authorId: Long) {
        this.authorId = authorId
    }

    fun getNovelsFlow(): StateFlow<NovelItemsUiState> {
        return novelsState
    }

    fun fetchNextPage() {
        realFetchNovels(nextId)
    }
    fun realFetchNovels(nextId: Int) {
        if (nextId == 0) novelsGen++
        val gen = novelsGen
        RetrofitManager.request(
            AuthorApi::class.java,
            { getAuthorNovels(authorId, nextId) },
            onSuccess = {
                if (gen != novelsGen) return@request
                this.nextId = it.data?.nextId?:0
                // a next id of 0 means the first page, so the old list is replaced
                if (nextId == 0) {
                    novels.clear()
                }
                it.data?.novels?.let {
                    novels.addAll(it)
                }
                exec {
                    // Copying keeps the other fields of the current state. Load more is enabled
                    // only when hasMore equals 1.
                    novelsState.emit(
                        novelsState.value.copy(
                            data = novels.toNovelItems(),
                            isLoadMoreEnable = it.data?.hasMore == 1,
                            throwable = null,
                        )
                    )

                }
            },
            onFail = {
                Logger.log("fetchAuthorNovels:$authorId fail, $it")
                exec {
                    // Builds a fresh state instead of copying the current one, so only the error
                    // is set here.
                    novelsState.emit(
                        NovelItemsUiState(
                            throwable = Throwable("${it.code},${it.msg}")
                        )
                    )
                }
            },
            onError = {
                Logger.log("fetchAuthorNovels:$authorId error, $it")
                exec {
                    novelsState.emit(
                        NovelItemsUiState(
                            throwable = it
                        )
                    )
                }
            },
            scope = viewModelScope
        )

    }

    fun refresh(){
        reloadAll()
    }
    fun reloadAll(){
        // Both loads start without waiting for each other, and the novel list restarts at cursor
        // 0.
        realFetchNovels(0)
        fetchAuthorInfo()
    }
    fun fetchAuthorInfo(){
        exec {
            infoState.emit(AuthorInfoUiState(isLoading = true))
            val authorDeffer = RetrofitManager.requestAsync(
                AuthorApi::class.java,
                { getAuthorInfo(authorId) },
                onSuccess = { it.data },
                onFail = {
                    Logger.log("fetchAuthorInfo:$authorId fail, $it")
                    null
                },
                onError = {
                    Logger.log("fetchAuthorInfo:$authorId error, $it")
                    null
                },
                scope = viewModelScope
            )
            // Suspends until the request ends; failures and errors both arrive here as null.
            val info = authorDeffer.await()
            if (info == null) {
                // On failure, loading stops and no author fields are set.
                infoState.emit(AuthorInfoUiState(isLoading = false))
                return@exec
            }
            infoState.emit(
                AuthorInfoUiState(
                    name = info.penName,
                    portraitUrl = info.avatar,
                    words = formatCount(info.totalWords),
                    stories = formatCount(info.novelNum),
                    viewUv = formatCompactCount(info.totalBookViews),
                    isLoading = false
                )
            )
        }
    }

    fun formatCount(count: Long): String {
        // For example, 2500000 becomes "2.5M", 15000 becomes "15.0K", and 10000 stays "10000"
        // because the comparisons are strict. Exactly 1000000 gives "1000.0K".
        val df = DecimalFormat("########.0")
        var res = ""
        val str = when {
            count > 1000000 -> df.format(1.0f * count / 1000000).also { res = "M" }
            count > 10000 -> df.format(1.0f * count / 1000).also { res = "K" }
            else -> count.toString()
        }
        return "$str$res"
    }
}
