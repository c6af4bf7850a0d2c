/*
 * Shows a pull-to-refresh, load-more list of books for one banner and reports row exposure and
 * taps for tracking. start packs the options into Intent extras, and onCreate reads them back
 * under the same keys. onCreate chooses the title and tracking key by the first option that
 * applies: novel type, then mall id, then tags. loadBooks requests bannerId at pageNum, decides
 * refresh or append from the page number, and passes the response to showBooks or appendBooks.
 * Those two methods advance pageNum only when novels arrive, and they turn load-more on only while
 * hasMore is 1.
 */
package com.valvovia.canread.main.banner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import api.BookApi
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityBookBannerDetailBinding
import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.net.service.BookBannerDetailModel
import com.valvovia.canread.views.RvTrackersExpUtils
import com.valvovia.tracker.Trackers
import com.valvovia.util.ToastHelper
import com.welbefen.network.RetrofitManager
import ext.TAG
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger

class BookBannerDetailActivity : BaseActivity<ActivityBookBannerDetailBinding>(),
    OnRefreshLoadMoreListener {
    var tags: String? = null
    var lastNovelId: Long = 0
    var novelType = -1
    /**
     * Next page to request; it goes up by one only when a response carries novels, so an empty
     * page is asked for again.
     */
    var pageNum = 1
    var mallIdInt = -1
    var bannerId = -1L
    var page: String? = ""
    var mallIdTracks: String? = ""
    var subTitle: String? = ""
    /**
     * Page name used in tracking; onCreate builds it and also hands it to the adapter as pagePos.
     */
    var trackKey: String = ""
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BookBannerAdapter()
    }

    companion object {
        /**
         * Every extra key here must match the key that onCreate reads; a key changed on only one
         * side falls back to the default value there.
         */
        fun start(
            context: Context, novelType: Int = -1, mallId: Int = -1, title: String? = "",
            tags: String? = null,
            tabId: String? = null,
            tabName: String? = null,
            page: String? = null,
            mallIdTracks: String? = null,
            subTitle: String? = null,
            lastNovelId: Long = 0,
            bannerId: Long = 0,
        ) {
            val intent = Intent(context, BookBannerDetailActivity::class.java)
            intent.run {
                putExtra("novelType", novelType)
                putExtra("mallIdInt", mallId)
                putExtra("title", title)
                putExtra("tags", tags)
                putExtra("tabId", tabId)
                putExtra("tabName", tabName)
                putExtra("page", page)
                putExtra("mallIdTracks", mallIdTracks)
                putExtra("subTitle", subTitle)
                putExtra("lastNovelId", lastNovelId)
                putExtra("bannerId", bannerId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * A failed refresh shows the network error layout only when the list is still empty; a failed
     * load-more just stops the footer spinner.
     */
    private fun updateLoadingState(isRefresh: Boolean) {
        if (isRefresh) {
            mViewBinding.emptyLayout.visibility = View.GONE
            if (mAdapter.itemCount == 0) {
                mViewBinding.netErrorLayout.visibility = View.VISIBLE
            }
            mViewBinding.refreshLayout.finishRefresh()
        } else {
            mViewBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Non-empty novels go after the existing rows and move to the next page. The spinner is always
     * stopped, and load-more stays enabled only when hasMore is 1.
     */
    private fun appendBooks(data: BookBannerDetailModel) {
        val books = if (novelType >= 0) {
            data.novels
        } else {
            if (tags.isNullOrEmpty()) {
                data.novels
            } else {
                data.novels
            }
        }
        if (!books.isNullOrEmpty()) {
            mAdapter.appendBooks(books)
            pageNum++
        }
        mViewBinding.refreshLayout.finishLoadMore()
        mViewBinding.refreshLayout.setEnableLoadMore(data.hasMore == 1)
    }

    /**
     * An empty first page hides the list and shows the empty layout. Otherwise the rows are
     * replaced and pageNum moves past the first page.
     */
    private fun showBooks(data: BookBannerDetailModel) {
        mViewBinding.netErrorLayout.visibility = View.GONE
        val books = data.novels
        if (books.isNullOrEmpty()) {
            mViewBinding.refreshLayout.visibility = View.GONE
            mViewBinding.emptyLayout.visibility = View.VISIBLE
        } else {
            mViewBinding.refreshLayout.visibility = View.VISIBLE
            mViewBinding.emptyLayout.visibility = View.GONE
            mAdapter.replaceBooks(books)
            pageNum++
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.setEnableLoadMore(data.hasMore == 1)
        }
    }

    // Load more
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadBooks()
    }

    // Refresh from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Tag-based lists number pages from 0 and all others from 1; loadBooks treats that same
        // number as a refresh.
        pageNum = if (novelType >= 0) {
            1
        } else {
            if (tags.isNullOrEmpty()) 1 else 0
        }
        loadBooks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.bookList.adapter = mAdapter
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mViewBinding.titleBar.close.setOnClickListener {
            finish()
        }
        intent?.let {
            novelType = intent.getIntExtra("novelType", -1)
            mallIdInt = intent.getIntExtra("mallIdInt", -1)
            tags = intent.getStringExtra("tags")
            tabId = intent.getStringExtra("tabId")
            tabName = intent.getStringExtra("tabName")
            page = intent.getStringExtra("page")
            mallIdTracks = intent.getStringExtra("mallIdTracks")
            subTitle = intent.getStringExtra("subTitle")
            lastNovelId = intent.getLongExtra("lastNovelId", 0)
            bannerId = intent.getLongExtra("bannerId", 0)
            mAdapter.setMallId(mallIdTracks)
            mAdapter.setTabId(tabId)
            mAdapter.setTabName(tabName)
            val title = intent.getStringExtra("title")
            // Only the first matching option is used. If BookTypeLookup has no name for novelType,
            // no title is set and no request starts.
            if (novelType >= 0) {
                showLoad()
                val booksType = BookTypeLookup.getTypeNameOf(novelType)
                booksType?.let {
                    mViewBinding.titleBar.readProgress.text = booksType
                    // With subTitle "Hot" and a type name "Short", the key becomes
                    // "Hot_Short_more".
                    trackKey = "${subTitle}_${booksType}_more"
                    mAdapter.setPagePos(trackKey)
                    loadBooks()
                }
            } else if (mallIdInt >= 0) {
                showLoad()
                mViewBinding.titleBar.readProgress.text = title
                trackKey = "${title}_more"
                mAdapter.setPagePos(trackKey)
                loadBooks()
            } else {
                if (!tags.isNullOrEmpty()) {
                    showLoad()
                    mViewBinding.titleBar.readProgress.text = title
                    // Tag-based lists start at page 0, so the first request counts as a refresh.
                    pageNum = 0
                    trackKey = "${title}_${tags}_more"
                    mAdapter.setPagePos(trackKey)
                    loadBooks()
                } else {
                    // With no type, no mall id and no tags, there is nothing to request, so the
                    // screen closes.
                    ToastHelper.showLong("data is Empty ")
                    finish()
                }
            }
        } ?: run {
            ToastHelper.showLong("intent is Empty ")
            finish()
        }

    }

    private fun loadBooks() {
        // A request counts as a refresh when pageNum equals the first-page number that onRefresh
        // would set.
        val isRefresh = if (novelType >= 0) {
            pageNum == 1
        } else {
            if (tags.isNullOrEmpty()) pageNum == 1 else pageNum == 0
        }
        // Only bannerId and pageNum go into the request; novelType, mallIdInt and tags only choose
        // the start page and the title.
        RetrofitManager.request(
            BookApi::class.java,
            call = { api ->
                api.getBannerDetail(bannerId, pageNum)
            },
            onSuccess = { model ->
                model.data?.apply {
                    // This page's first adapter position.
                    val offset = if (isRefresh) 0 else mAdapter.itemCount
                    if (isRefresh) {
                        showBooks(this)
                    } else {
                        appendBooks(this)
                    }
                    // A new exposure watcher is attached for each response. For example, with 20
                    // rows before a load-more that returns 10 novels, offset is 20. Position 23
                    // then reports novels[3], and position 5 gives -15, which is outside the
                    // range, so nothing is sent.
                    RvTrackersExpUtils(mViewBinding.bookList, lifecycle) {
                        val novels = this.novels
                        // Only positions inside this response's novels, from the page's offset,
                        // are tracked; other positions send nothing.
                        if (!novels.isNullOrEmpty() && it - offset in novels.indices) {
                            val book = novels[it - offset]
                            Trackers.sendTrackData(
                                RecNovelShowEvent(
                                    mall_id = "$mallIdInt",
                                    page = trackKey,
                                    tab_id = tabId,
                                    tab_name = tabName,
                                    novel_id = "${book.mId}",
                                    content_id = "${book.mId}",
                                    track_id = book.traceId
                                )
                            )
                        }
                    }
                }
                closeLoad()
            },
            onFail = {
                updateLoadingState(isRefresh)
                closeLoad()
                Logger.e(TAG, "bookBannerDetail fail, ${it.code}, ${it.msg}")
            },
            onError = {
                updateLoadingState(isRefresh)
                closeLoad()
                Logger.e(TAG, "bookBannerDetail error, $it")
            },
            scope = lifecycleScope
        )
    }

    /**
     * Inflates a new binding from this activity's layoutInflater each time it is called.
     */
    override fun getVBin(): ActivityBookBannerDetailBinding {
        return ActivityBookBannerDetailBinding.inflate(layoutInflater)
    }
}
