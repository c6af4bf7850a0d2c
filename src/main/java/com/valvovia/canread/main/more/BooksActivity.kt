/*
 * Shows a paged list of books for one mall section; start() packs the caller's arguments into
 * intent extras, and onCreate reads them back. onCreate picks the title and tracking key from the
 * novel type, the mall id or the tags, whichever it meets first, then runs the first load. Each
 * load fetches one page of recommendation details, replaces or appends the adapter rows, and
 * advances the page index only when novels arrive. Load-more is enabled from the server's hasMore
 * flag. Pull-to-refresh resets the page index, while load-more reuses it.
 */
package com.valvovia.canread.main.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import api.BookApi
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityBooksBinding
import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.canread.net.MallRecShowInfo
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.net.service.RecommendDetailModel
import com.valvovia.canread.views.RvTrackersExpUtils
import com.valvovia.tracker.Trackers
import com.valvovia.util.ToastHelper
import com.welbefen.network.RetrofitManager
import ext.TitleBarUtils as TagUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.LazyThreadSafetyMode
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger

class BooksActivity : BaseActivity<ActivityBooksBinding>(), OnRefreshLoadMoreListener {


    /**
     * Zero or above selects the novel-type mode in onCreate and makes page 1 the first page.
     */
    private var novelType: Int = -1//会覆盖mallId
    /**
     * Next page to request: it starts at 1, or at 0 in tag mode, and grows by one after each
     * non-empty page.
     */
    private var pageIndex: Int = 1
    private var mallIdInt: Int = -1
    private var tags: String? = null
    private var page: String? = ""
    private var mallIdTracks: String? = ""
    private var subTitle: String? = ""
    /**
     * Built in onCreate from the title, the type name or the tags plus "_more", and sent with
     * every exposure event.
     */
    private var trackKey:String=""
    private var lastNovelId:Long=0L

    companion object {
        /**
         * Each argument is written under the extra key that onCreate reads back; the -1 defaults
         * leave the novel-type and mall-id modes off.
         */
        fun start(
            context: Context,
            novelType: Int = -1,
            mallId: Int = -1,
            title: String? = "",
            tags: String? = null,
            tabId: String? = null,
            tabName: String? = null,
            page: String? = null,
            mallIdTracks: String? = null,
            subTitle: String? = null,
            lastNovelId: Long =0L
        ) {
            context.startActivity(Intent(context, BooksActivity::class.java).apply {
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

            })
        }
    }


    /**
     * Created on first use; NONE skips locking, so it must only be reached from one thread.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MoreAdapter()
    }

    /**
     * Called after a failed load. On a refresh it hides the empty view, shows the network error
     * view only if the list has no rows, and stops the refresh spinner. On load-more it only stops
     * the load-more spinner.
     */
    private fun showLoadState(isRefresh: Boolean) {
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
     * A load counts as a refresh while pageIndex still equals the first page. For example, it is a
     * refresh when novelType is negative, tags are non-empty and pageIndex is 0, or otherwise when
     * pageIndex is 1. A successful page moves pageIndex on, so the next call appends.
     */
    private fun loadBooks() {
        // Tag lists start at page 0, all others at page 1
        val isRefresh = if (novelType >= 0) {
            pageIndex == 1
        } else {
            if (tags!= null && tags!!.isNotEmpty()){
              pageIndex==0
            }else{
              pageIndex== 1
            }
        }
        // The request always sends mallIdInt with the current page and lastNovelId, whatever mode
        // onCreate chose, and it is tied to lifecycleScope.
        RetrofitManager.l(
            BookApi::class.java,
            { service ->
                service.getRecommendDetail(mallIdInt, pageIndex, lastNovelId)
            },
            success = {
               it.data?.run {
                        // This page's first adapter position.
                        val offset = if (isRefresh) 0 else mAdapter.itemCount
                        // offset was read before the rows change, so on load-more it equals the
                        // old row count; with 20 existing rows, this page's first novel sits at
                        // position 20.
                        if (isRefresh) {
                            replaceBooks(this)
                        } else {
                            appendBooks(this)
                        }
                   val currentTime=System.currentTimeMillis().toString()
                   (this.novels
                       ?: this.novels)?.map {
                       MallRecShowInfo(
                           it.mId.toString(),
                           it.mId.toString()
                       ).toString()
                   }
                   // Exposure tracking maps each position onto this response's novels from the
                   // page's offset. Positions of other pages send nothing.
                   RvTrackersExpUtils(mViewBinding.recyclerView, lifecycle, onExposure = {
                       (this.novels
                           ?: this.novels)?.apply {
                           // With offset 20, position 23 reports the fourth novel of this
                           // response, and positions outside it are skipped.
                           if (isNotEmpty() && it - offset in indices) {
                               val item = this[it - offset]
                               Trackers.sendTrackData(
                                   RecNovelShowEvent(
                                       mallIdInt.toString(),
                                       trackKey,
                                       this@BooksActivity.tabId,
                                       this@BooksActivity.tabName,
                                       item.mId.toString(),
                                       item.mId.toString(),
                                       item.traceId
                                   )
                               )
                           }
                       }
                   })
                }
                closeLoad()
            },
            error = {
                showLoadState(isRefresh)
                closeLoad()
                Logger.e(TagUtils.tagOf(this@BooksActivity), "getNovels fail, ${it.code}, ${it.msg}")
            },
            fatal = {
                showLoadState(isRefresh)
                closeLoad()
                Logger.e(TagUtils.tagOf(this@BooksActivity), "getNovels error, $it")
            },
            scope = lifecycleScope
        )
    }

    /**
     * An empty page leaves pageIndex as it was, so the next load-more asks for the same page
     * again; load-more stays enabled only while hasMore is 1.
     */
    fun appendBooks(data: RecommendDetailModel) {
        data.novels?.run {
            if (isNotEmpty()) {
                mAdapter.appendBooks(this)
                pageIndex++
            }
        }

        mViewBinding.refreshLayout.finishLoadMore()
        mViewBinding.refreshLayout.setEnableLoadMore(data.hasMore == 1)
    }

    /**
     * A non-empty first page replaces every row and moves pageIndex past the first page; an empty
     * one hides the list and shows the empty view without changing pageIndex.
     */
    fun replaceBooks(data: RecommendDetailModel) {
        mViewBinding.netErrorLayout.visibility = View.GONE
        val novels = data.novels
            ?: data.novels
        if (!novels.isNullOrEmpty()) {
            mViewBinding.refreshLayout.visibility = View.VISIBLE
            mViewBinding.emptyLayout.visibility = View.GONE
            mAdapter.replaceBooks(novels)
            pageIndex++
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.setEnableLoadMore(data.hasMore == 1)
        } else {
            mViewBinding.refreshLayout.visibility = View.GONE
            mViewBinding.emptyLayout.visibility = View.VISIBLE
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadBooks()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Goes back to the first page by the same rule loadBooks uses, so the following load is
        // treated as a refresh and replaces the rows.
        pageIndex = if (novelType >= 0) 1 else if (tags!=null && tags!!.isNotEmpty()) 0 else 1
        loadBooks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.recyclerView.adapter = mAdapter
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mViewBinding.titleBarBinding.close.setOnClickListener { finish() }
        // The mode is chosen in this order: novelType, then mallIdInt, then tags. For example,
        // subTitle "A" with a novel type named "B" gives the tracking key "A_B_more".
        intent?.let {
            novelType = it.getIntExtra("novelType", -1)
            mallIdInt = it.getIntExtra("mallIdInt", -1)
            tags = it.getStringExtra("tags")
            tabId = it.getStringExtra("tabId")
            tabName = it.getStringExtra("tabName")
            page = it.getStringExtra("page")
            mallIdTracks = it.getStringExtra("mallIdTracks")
            subTitle = it.getStringExtra("subTitle")
            lastNovelId = it.getLongExtra("lastNovelId",0L)
            // The adapter gets the tracking mall id and the tab info before any rows arrive.
            mAdapter.mallId = mallIdTracks
            mAdapter.tabId = this@BooksActivity.tabId
            mAdapter.tabName = this@BooksActivity.tabName
            val title = intent.getStringExtra("title")
            if (novelType >= 0) {
                showLoad()
                // A novel type with no known name closes the loader and fetches nothing.
                BookTypeLookup.getTypeNameOf(novelType)?.let {
                    mViewBinding.titleBarBinding.readProgress.text = it
                    trackKey=subTitle+"_"+it+"_more"
                    mAdapter.pagePos= trackKey

                    loadBooks()
                } ?: closeLoad()
            } else if (mallIdInt >= 0) {
                showLoad()
                mViewBinding.titleBarBinding.readProgress.text = title
                trackKey=title+"_more"
                mAdapter.pagePos=trackKey
                loadBooks()
            } else if (tags != null && tags!!.isNotEmpty()) {
                showLoad()
                mViewBinding.titleBarBinding.readProgress.text = title
                // Tag mode starts at page 0 to match the first-page rule in loadBooks and
                // onRefresh.
                pageIndex=0
                trackKey=title+"_"+tags+"_more"
                mAdapter.pagePos=trackKey
                loadBooks()
            } else {
                // With no mode selected there is nothing to request, so the screen closes.
                ToastHelper.showLong("data is Empty ")
                finish()
            }
        } ?: run {
            ToastHelper.showLong("intent is Empty ")
            finish()
        }
    }

    /**
     * Inflates the binding for this screen's layout when the base class asks for it.
     */
    override fun getVBin() = ActivityBooksBinding.inflate(layoutInflater)


}
