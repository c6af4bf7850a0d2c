/*
 * Shows a paged list of books for one genre, fetched from a search call that uses the genre string
 * as its keyword. The start extras seed the view model's category, sort and status state, and then
 * onCreate builds the list and sends a first request. Pull-to-refresh and load-more both go
 * through requestData. The shared page counter decides whether the results replace the adapter's
 * books or are added to them, and updateLoadState then settles the refresh widget and the error
 * and empty views. Taps and item exposures are reported to the tracker along with the view model's
 * filter fields.
 */
package com.valvovia.canread.main.genres

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import api.SearchApi
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityGenresClassifyBinding
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.net.GenresClickEvent
import com.valvovia.canread.net.GenresMergeShowEvent
import com.valvovia.canread.net.RecNovelClickEvent
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.views.RvTrackersExpUtils
import com.valvovia.tracker.Trackers
import com.welbefen.network.RetrofitManager
import kotlinx.coroutines.flow.asStateFlow
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import ext.TitleBarUtils
import java.util.HashMap

class GenresClassifyActivity : BaseActivity<ActivityGenresClassifyBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * Replaced with the current time in milliseconds at the start of every requestData call.
     */
    var requestId = System.currentTimeMillis().toString()
    /**
     * Page of the current request, starting at 1. Page 1 means the results replace the list, and
     * any higher page means they are added to it.
     */
    var page: Int = 1
    val viewModelLazy: GenreViewModel by viewModels()

    companion object Launcher {
        // Packs the arguments into extras. onCreate reads classifyType, updateType and filterType
        // back under the same keys and with the same defaults, "All", 0 and 0.
        fun start(
            context: Context, classifyType: String = "All", updateType: Int = 0, filterType: Int = 0,
            from: String? = "", mallId: String? = "", tabName: String? = "", tabId: String? = ""
        ) {
            val intent = Intent(context, GenresClassifyActivity::class.java)
            intent.putExtra("classifyType", classifyType)
            intent.putExtra("updateType", updateType)
            intent.putExtra("filterType", filterType)
            intent.putExtra("from", from)
            intent.putExtra("mallId", mallId)
            intent.putExtra("tabName", tabName)
            intent.putExtra("tabId", tabId)
            context.startActivity(intent)
        }
    }

    /**
     * On a tap, opens the detail screen with the full id list and the tapped position so it can
     * move between books. It then reports a click that carries cacheKey as genres_filter.
     */
    val adapter = BookListAdapter { book, pos, bookIds ->
        BookInfoActivity.Launcher.startWithIdList(
            this@GenresClassifyActivity, bookIds, pos,
            pagePos = "genres_merge",
            startBookId = book.mId.toString(),
            infos = viewModelLazy.cacheKey,
            infoSubKey = "last_book_genres"
        )

        Trackers.sendTrackData(
            RecNovelClickEvent(
                viewModelLazy.keyword, "genres_merge",
                tab_id = viewModelLazy.tagFilter,
                tab_name = viewModelLazy.authorFilter,
                novel_id = book.mId.toString(),
                content_id = book.mId.toString(),
                HashMap<String, String>().apply {
                    put("genres_filter", viewModelLazy.cacheKey)
                }
            )
        )
    }

    private fun initView() {
        TitleBarUtils.initTitleBar(this, mViewBinding.titleBarBinding, viewModelLazy.categoryFlow.value)
        mViewBinding.recyclerView.adapter = adapter
        // With auto load-more off, the next page is fetched only when the user drags up at the
        // bottom, not as soon as scrolling reaches the end.
        mViewBinding.refreshLayout.setEnableAutoLoadMore(false)
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)

        lifecycleScope.launch {
            // Collecting a StateFlow delivers its current value first and then each change. So
            // this runs once at start and again whenever the status changes, each time showing the
            // loader and going back to page 1.
            viewModelLazy.statusFlow.asStateFlow().collect {
                showLoad()
                onRefresh(mViewBinding.refreshLayout)
            }
        }
        lifecycleScope.launch {
            // Same as the status collector, but driven by the category, so picking a new genre
            // reloads from page 1.
            viewModelLazy.categoryFlow.asStateFlow().collect {
                showLoad()
                onRefresh(mViewBinding.refreshLayout)
            }
        }
        // Reports an exposure event for each book item that becomes visible
        RvTrackersExpUtils(mViewBinding.recyclerView, lifecycle) {
            if (it >= 0 && adapter.getBooks().isNotEmpty()) {
                // Checks the index against the current list, because a position reported after
                // replaceBooks may be past the end of a shorter list.
                if (adapter.getBooks().size > it && it >= 0) {
                    val book = adapter.getBooks()[it]
                    Trackers.sendTrackData(
                        RecNovelShowEvent(
                            viewModelLazy.keyword, "genres_merge",
                            viewModelLazy.tagFilter,
                            viewModelLazy.authorFilter,
                            novel_id = book.mId.toString(), book.mId.toString(),
                            infos = HashMap<String, String>().apply {
                                put("genres_filter", viewModelLazy.cacheKey)
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * On page 1 it ends the refresh and shows the error layout for exceptions, or the empty layout
     * otherwise. On later pages it only ends the footer. For example, page 1 returning 10 books
     * first shows the empty layout, and the final check below then hides it.
     */
    fun updateLoadState(showException: Boolean = false, hasMore: Boolean = false) {
        if (page == 1) {
            mViewBinding.refreshLayout.finishRefresh()
            if (showException) {
                mViewBinding.netErrorLayout.visibility = View.VISIBLE
                mViewBinding.emptyLayout.visibility = View.GONE
            } else {
                mViewBinding.netErrorLayout.visibility = View.GONE
                mViewBinding.emptyLayout.visibility = View.VISIBLE
            }
        } else {
            // A failed later page calls this with hasMore false, so the footer switches to its
            // no-more-data state.
            if (hasMore) {
                mViewBinding.refreshLayout.finishLoadMore()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        // Loaded books always win over the error and empty views. A failing page 3 still leaves
        // the existing list visible.
        if (adapter.getBooks().size > 0) {
            mViewBinding.netErrorLayout.visibility = View.GONE
            mViewBinding.emptyLayout.visibility = View.GONE
        }
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        lifecycleScope.launch {
            // Incremented before the request so that requestData reads the new page number.
            page += 1
            requestData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lifecycleScope.launch {
            page = 1
            requestData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = viewModelLazy.categoryFlow
        // Set before initView so the title bar shows this category and the collectors start from
        // these values.
        category.value = intent.getStringExtra("classifyType") ?: "All"
        viewModelLazy.sortFlow.value = intent.getIntExtra("updateType", 0)
        val filterType = intent.getIntExtra("filterType", 0)
        viewModelLazy.statusFlow.value = filterType
        viewModelLazy.tagFilter = tabId
        viewModelLazy.authorFilter = tabName
        viewModelLazy.keyword = mallId
        initView()
        requestData()

        Trackers.apply {
            sendTrackData(GenresMergeShowEvent(from, mallId))
            sendTrackData(
                GenresClickEvent(
                    from = from,
                    mall_id = mallId,
                    genres_id = filterType.toString(),
                    genres_name = category.value
                )
            )
        }
    }

    override fun getVBin(): ActivityGenresClassifyBinding {
        return ActivityGenresClassifyBinding.inflate(layoutInflater)
    }

    /**
     * Requests the current page for the current category. A null data or list leaves the adapter
     * unchanged. hasMore is true only when data.hasMore is above 0, so missing data counts as the
     * last page. onFail and onError both close the loader, and only onError shows the network
     * error layout.
     */
    fun requestData() {
        requestId = System.currentTimeMillis().toString()
        RetrofitManager.request(
            SearchApi::class.java,
            {
                it.searchBook(
                    keyword = viewModelLazy.categoryFlow.value,
                    page = page,
                    searchType = 2
                )
            },
            onSuccess = {
                closeLoad()
                it.data?.let { model ->
                    model.list?.let { list ->
                        if (page == 1) {
                            adapter.replaceBooks(list)
                            // Jumps back to the top because the list content has just been
                            // replaced.
                            mViewBinding.recyclerView.scrollToPosition(0)
                        } else {
                            adapter.addBooks(list)
                        }
                    }
                }
                updateLoadState(
                    hasMore = (it.data?.hasMore ?: 0) > 0
                )
            },
            onFail = {
                closeLoad()
                updateLoadState()
            },
            onError = {
                closeLoad()
                updateLoadState(showException = true)
            }
        )
    }
}
