/*
 * Shows one mall recommendation tab as a refreshable list. newInstance packs the tab position, id,
 * name and dialog flag into arguments, and initViews reads them back and wires the adapter and
 * listeners. requestTabData fills MallAdapter and switches between the list, empty and
 * network-error layouts, while onLoadMore appends further pages and uses the shared page counter.
 * Tracking events go out on resume, on scroll and as book rows become visible. For tab id 1, a
 * successful load looks up the latest read book, and ScrollListener then picks onAtEnd or
 * onNotAtEnd from the scroll position.
 */
package com.valvovia.canread.main.mall.mall_tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.BookApi
import com.valvovia.canread.databinding.FragmentMallTagBinding
import com.valvovia.canread.main.BaseMainFragment
import com.valvovia.canread.main.guide.DeepLinkDialogManager
import com.valvovia.canread.main.mall.MallAdapter
import com.valvovia.canread.main.mall.MallFragment
import com.valvovia.canread.net.MallPageSlideEvent
import com.valvovia.canread.net.MallPageTabShowEvent
import com.valvovia.canread.net.MallRecShowInfo
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.net.service.RecommendModel
import com.valvovia.canread.net.service.RecommendTabModel
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.canread.views.RvTrackersExpUtils
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.appDatabase
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.welbefen.network.RetrofitManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import ext.TitleBarUtils

class MallTagFragment : BaseMainFragment<FragmentMallTagBinding>(), OnRefreshLoadMoreListener,
    View.OnClickListener {

    /**
     * The adapter's callback reloads this tab. The cast throws ClassCastException if lifecycle is
     * not a LifecycleRegistry.
     */
    private val adapter: MallAdapter = MallAdapter(lifecycle as LifecycleRegistry) { reloadCurrentTab() }

    //fastRead
    var onNotAtEnd: (() -> Unit)? = null
    /**
     * These callbacks are set from outside. Both fire only after fastReadBook is set, either right
     * after it loads or from ScrollListener when scrolling stops.
     */
    var onAtEnd: (() -> Unit)? = null
    /**
     * Stays null until showFastRead finds a latest read book. While it is null, scrolling calls
     * neither callback.
     */
    var fastReadBook: Book? = null


    var tagName: String? = null
    var showDialog: Boolean = false

    /**
     * Both stay -1 until initViews reads the arguments. A missing key then gives 0, the Bundle
     * default. tabPos 0 changes whether a failed background request shows the error layout.
     */
    var tabPos: Int = -1
    var tabId: Int = -1
    /**
     * Holds the last loaded page. onRefresh resets it to 1, and load-more asks for page + 1 and
     * increments only on success. So after a refresh it requests page 2, and a failure retries 2.
     */
    var page: Int = 1//翻页时使用

    override fun createViewBinding(inflater: LayoutInflater): FragmentMallTagBinding {
        return FragmentMallTagBinding.inflate(inflater)
    }

    override fun initViews() {
        val mViewBinding = this.viewBinding

        // With no arguments, the -1 and null defaults above stay in place.
        arguments?.let {
            tabPos = it.getInt("FRAGMENT_TAG_TAB_POS")
            tabId = it.getInt("FRAGMENT_TAG_ID")
            tagName = it.getString("FRAGMENT_TAG_NAME")
            showDialog = it.getBoolean("FRAGMENT_TAG_SHOW_DIALOG", false)
        }

        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mViewBinding.netErrorLayout.setOnRefreshClickListener(this)
        mViewBinding.emptyLayout.setOnRefreshClickListener { reloadCurrentTab() }
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // These run after the arguments are read, so the adapter receives the real tab id and name
        // rather than -1 and null.
        adapter.pageId = this.tabId
        adapter.pageName = this.tagName
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.recyclerView.addItemDecoration(SpacingItemDecoration(0f, 12f))
        mViewBinding.recyclerView.addOnScrollListener(ScrollListener(mViewBinding, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listener stops the refresh layout from calling back into this fragment
        // once its view is gone.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tab-show event fires each time the tab comes back into
        // view, not only on first creation.
        adapter.notifyTagsChanged()
        Trackers.sendTrackData(MallPageTabShowEvent(tabId, tagName))
    }


    /**
     * A user change reloads the tab with the same request as a pull-to-refresh.
     */
    override fun loadUser(uid: Long) {
        reloadCurrentTab()
    }

    fun reloadCurrentTab() {
        Logger.info(TitleBarUtils.tagOf(this), "tabPos=$tabPos，tabId:$tabId")
        requestTabData(tabId)
    }

    /**
     * With isUpdateUI false, returned data is not shown. When data is null, finishRefresh still
     * runs. The error layout appears on failure unless both isUpdateUI is false and tabPos is 0,
     * so a silent request for the first tab fails quietly.
     */
    fun requestTabData(tabId: Int, isUpdateUI: Boolean = true) {
        RetrofitManager.request(BookApi::class.java, {
            getRecommend(mall = 2, tabId = tabId)
        }, onSuccess = {
            it.data?.let { model ->
                if (isUpdateUI) onRecommendLoaded(model)
            } ?: viewBinding.refreshLayout.finishRefresh()
            if (isUpdateUI) {
                if (tabPos == 0) {
                    Logger.info(TitleBarUtils.tagOf(this), "请求刷新UI")
                }
                hideLoading()
                // This runs only when EntranceActivity.instance and its referent are both
                // non-null.
                EntranceActivity.instance?.get()?.refreshMallFragment()
                // The fast-read lookup runs only for tab id 1, and only when the UI is being
                // updated.
                if (tabId == 1) {
                    showFastRead()
                }
            }
        }, onFail = {
            if (isUpdateUI || tabPos != 0) {
                updateRefreshView(true)
            }
            Logger.error(
                TitleBarUtils.tagOf(this),
                "reqTabData fail tabPos=$tabPos, ${it.code}, ${it.msg}"
            )
        }, onError = {
            if (isUpdateUI || tabPos != 0) {
                updateRefreshView(true)
            }
            Logger.error(TitleBarUtils.tagOf(this), "reqTabData error, $it")
        }, scope = lifecycleScope)
    }

    fun onRecommendLoaded(model: RecommendModel) {
        viewBinding.apply {
            netErrorLayout.visibility = View.GONE
            emptyLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
            adapter.loadRecommend(model)
            //trackers
            val traceId = System.currentTimeMillis().toString()
            adapter.books.map {
                MallRecShowInfo(it.mId.toString(), it.mId.toString()).toString()
            }
            RvTrackersExpUtils(
                viewBinding.recyclerView,
                lifecycle
            ) { position ->
                val type = viewBinding.recyclerView.adapter?.getItemViewType(position)
                // view type of the novel items
                if (type == MallAdapter.TYPE_NOVEL) {
                    // Book rows follow the templates and the title row. Positions outside
                    // adapter.books give an index that fails the bounds check, so no event is sent.
                    val index = position - (adapter.templates.size + 1)
                    // With 3 templates, position 4 gives index 0 and maps to books[0]. Position 3
                    // gives -1, and no event is sent.
                    if (adapter.books.isNotEmpty() && adapter.books.size > index && index >= 0) {
                        val book = adapter.books[index]
                        Trackers.sendTrackData(
                            RecNovelShowEvent(
                                page = "discover", tab_id = this@MallTagFragment.tabId.toString(),
                                tab_name = this@MallTagFragment.tagName, novel_id = book.mId.toString(),
                                content_id = book.mId.toString(),
                                track_id = book.traceId
                            )
                        )
                    }
                }
            }

            // An adapter with no items replaces the list with the empty layout. Its refresh button
            // reloads the tab.
            if (adapter.itemCount == 0) {
                emptyLayout.visibility = View.VISIBLE
                refreshLayout.visibility = View.GONE
            }
            refreshLayout.finishRefresh()
            // Load-more follows the adapter's hasMore after each full reload.
            refreshLayout.setEnableLoadMore(adapter.hasMore)

            // The deep-link dialog is handled only while entranceActivity is non-null.
            if (entranceActivity != null) {
                DeepLinkDialogManager.handleLaunch(false)
            }
        }
    }

    /**
     * Resetting page here keeps the next load-more asking for page 2 of the fresh data.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        reloadCurrentTab()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The request uses adapter.mallId from the last loaded recommendation and asks for the
        // page after the current one.
        RetrofitManager.request(BookApi::class.java, {
            getRecommendDetail(mallId = adapter.mallId, page = this@MallTagFragment.page + 1)
        }, onSuccess = {
            page++
            it.data?.let {
                // If novels is null, nothing is appended, but page has still advanced and
                // load-more still finishes.
                it.novels?.let { list ->
                    adapter.appendBooks(list, page)
                }
            }
            viewBinding.refreshLayout.finishLoadMore()
            viewBinding.refreshLayout.setEnableLoadMore(it.data?.hasMore == 1)
        }, onFail = {
            updateRefreshView(false)
            Logger.error(TitleBarUtils.tagOf(this), "loadMoreMall fail, ${it.code}, ${it.msg}")
        }, onError = {
            updateRefreshView(false)
            Logger.error(TitleBarUtils.tagOf(this), "loadMoreMall error, $it")
        }, scope = lifecycleScope)
    }

    /**
     * isRefresh true shows the network error layout and ends the refresh. false only ends the
     * load-more. Both paths hide the empty layout; only the refresh path hides the list.
     */
    private fun updateRefreshView(isRefresh: Boolean) {
        viewBinding.apply {
            emptyLayout.visibility = View.GONE
            if (isRefresh) {
                refreshLayout.visibility = View.GONE
                hideLoading()
                netErrorLayout.visibility = View.VISIBLE
                refreshLayout.finishRefresh()
            } else {
                refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Only the refresh button id is handled, and other ids are ignored.
     */
    override fun onViewClick(view: View, id: Int) {
        when (id) {
            R.id.btn_refresh -> {
                showLoad2()
                refreshData(true)
            }
        }
    }

    //fastRead
    private fun showFastRead() {
        // While MallFragment reports blocked, the database is not queried and no callback fires.
        if (MallFragment.isBlocked()) return
        // The DAO query runs on the IO dispatcher. The state change and callback then run on Main,
        // and only when a book was found.
        lifecycleScope.launch(Dispatchers.IO) {
            val book = appDatabase().bookDao().getLatestRead()
            if (book != null) lifecycleScope.launch(Dispatchers.Main) {
                fastReadBook = book
                onNotAtEnd?.invoke()
            }
        }
    }

    //banner
    private class ScrollListener(
        private val binding: FragmentMallTagBinding,
        private val fragment: MallTagFragment
    ) : RecyclerView.OnScrollListener() {

        /**
         * Each change to dragging or settling resumes banners and sends a slide event. Idle pauses
         * banners and, when a fast-read book exists, reports whether the list end is reached.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (MallFragment.isBlocked()) return
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                    if (fragment.fastReadBook != null) {

                        // With 10 items and position 9 fully visible, 9 >= 9 calls onAtEnd. With
                        // an empty adapter, the -1 returned for no position satisfies -1 >= -1,
                        // which also calls onAtEnd.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() >= fragment.adapter.itemCount - 1) {
                            fragment.onAtEnd?.invoke()
                        } else {
                            fragment.onNotAtEnd?.invoke()
                        }
                    }
                    fragment.adapter.pauseBanners()
                }

                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                    fragment.adapter.resumeBanners()
                    Trackers.sendTrackData(MallPageSlideEvent(fragment.tabId, fragment.tagName))
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (MallFragment.isBlocked()) return
        }
    }

    companion object {
        /**
         * The keys written here must match the ones initViews reads, or those fields keep their
         * defaults.
         */
        fun newInstance(tabPos: Int, tag: RecommendTabModel, isShowDialog: Boolean) =
            MallTagFragment().apply {
                this.arguments = Bundle().apply {
                    this.putInt("FRAGMENT_TAG_TAB_POS", tabPos)
                    this.putInt("FRAGMENT_TAG_ID", tag.tabId)
                    this.putString("FRAGMENT_TAG_NAME", tag.tabName)
                    this.putBoolean("FRAGMENT_TAG_SHOW_DIALOG", isShowDialog)
                }
            }
    }
}
