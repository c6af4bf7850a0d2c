/*
 * Shows one author's profile header and a paged list of their novels. The author id arrives as an
 * intent extra and goes to the view model. Two flows are collected separately: author state drives
 * the loading indicator and header, and list state switches between the error, empty and list
 * views and ends refresh or load-more. Pull-to-refresh, load-more and retry map to refresh,
 * fetchNextPage and reloadAll.
 */
package com.valvovia.canread.author

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionListenerAdapter
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityAuthorInfoBinding
import com.valvovia.canread.net.AMainPageShowEvent
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger
import ext.TitleBarUtils

class AuthorInfoActivity : BaseActivity<ActivityAuthorInfoBinding>(), OnRefreshLoadMoreListener {

    companion object {
        /**
         * The extra key must match the one onCreate reads back.
         */
        fun start(context: Context, authorId: Long) {
            val intent = Intent(context, AuthorInfoActivity::class.java)
            intent.putExtra("AUTHOR_ID", authorId)
            context.startActivity(intent)
        }
    }

    private val viewModel: AuthorInfoModel by viewModels()
    private val adapter = AuthorNovelAdapter()
    /**
     * Holds the last portrait URL given to the avatar view, so a repeated state does not reload
     * the same image.
     */
    private var coverUrl: String = ""

    override fun getVBin() = ActivityAuthorInfoBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives author id 0.
        viewModel.setAuthorId(intent.getLongExtra("AUTHOR_ID", 0L))
        mViewBinding.titleBar.readProgress.text = getString(R.string.author_info)
        mViewBinding.titleBar.close.setOnClickListener(this)
        mViewBinding.titleBar.titleExclude.visibility = View.VISIBLE
        mViewBinding.emptyLayout.setText(getString(R.string.not_story_yet))
        mViewBinding.netErrorLayout.setOnRefreshClickListener(this)
        mViewBinding.bookList.adapter = adapter
        mViewBinding.bookList.layoutManager = LinearLayoutManager(this)
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)

        // Runs after onCreate returns, once the decor view processes the posted task.
        window.decorView.post { onLayoutReady() }
        // Collectors are started before reloadAll so the states emitted by the first load reach
        // the renderers.
        bindFlows()
        viewModel.reloadAll()
        Trackers.sendTrackData(AMainPageShowEvent("author_profile"))
        // These names must match the ones on the launching screen's views for the shared-element
        // transition to pair them.
        ViewCompat.setTransitionName(mViewBinding.avatarView, "detail:header:image")
        ViewCompat.setTransitionName(mViewBinding.nameText, "detail:header:title")
        setupSharedElementTransition()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.fetchNextPage()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    override fun onClick(v: View, id: Int) {
        super.onClick(v, id)
        when (id) {
            R.id.close -> onBackPressed()
            // Retry uses reloadAll, the same call made at startup.
            R.id.btn_refresh -> viewModel.reloadAll()
        }
    }

    private fun bindFlows() {
        // Each collect suspends while its flow is active, so each flow needs its own coroutine. In
        // one coroutine the second collect would never start.
        launch {
            viewModel.authorInfo.collect { newState ->
                renderAuthorState(newState)
            }
        }
        launch {
            viewModel.getNovelsFlow().collect {
                renderListState(it)
            }
        }
    }

    private fun setupSharedElementTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up, the listener removes itself when the enter transition ends or is
            // cancelled, so it does not stay attached to the transition.
            window?.sharedElementEnterTransition?.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionCancel(transition: Transition?) {
                    super.onTransitionCancel(transition)
                    transition?.removeListener(this)
                }

                override fun onTransitionEnd(transition: Transition?) {
                    super.onTransitionEnd(transition)
                    transition?.removeListener(this)
                }
            })
        }
    }

    private fun renderAuthorState(newState: AuthorInfoUiState) {
        // The isLoading() checks keep repeated emissions from showing the loader twice or closing
        // it when it is not showing.
        if (newState.isLoading && !isLoading()) {
            showLoad()
        }
        if (!newState.isLoading && isLoading()) {
            closeLoad()
        }
        mViewBinding.nameText.text = newState.name
        mViewBinding.statText.text = newState.viewUv
        mViewBinding.introText.text = newState.stories
        // The image reloads only for a non-blank, changed URL. A blank URL keeps the previous
        // picture, and re-emitting the same URL after a name change sends no new request.
        if (!newState.portraitUrl.isBlank() && coverUrl != newState.portraitUrl) {
            coverUrl = newState.portraitUrl
            mViewBinding.avatarView.setImageURI(newState.portraitUrl)
        }
    }

    private fun renderListState(newState: NovelItemsUiState) {
        when {
            // The throwable is checked first, so an error wins even if data is present.
            // finishLoadMore runs only when pages are already shown. The error layout then
            // replaces the list even if items were loaded.
            newState.throwable != null -> {
                if (adapter.currentBooks.isNotEmpty()) {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                mViewBinding.refreshLayout.finishRefresh()
                mViewBinding.netErrorLayout.visibility = View.VISIBLE
                mViewBinding.emptyLayout.visibility = View.GONE
                mViewBinding.bookList.visibility = View.GONE
            }

            // A state with neither throwable nor data matches no branch and leaves the views as
            // they are.
            newState.data != null -> {
                val books = newState.data
                mViewBinding.refreshLayout.finishRefresh()
                mViewBinding.refreshLayout.finishLoadMore()
                if (books.isEmpty()) {
                    mViewBinding.netErrorLayout.visibility = View.GONE
                    mViewBinding.emptyLayout.visibility = View.VISIBLE
                    mViewBinding.bookList.visibility = View.GONE
                } else {
                    mViewBinding.emptyLayout.visibility = View.GONE
                    mViewBinding.netErrorLayout.visibility = View.GONE
                    mViewBinding.bookList.visibility = View.VISIBLE
                    // Load-more is re-enabled in the commit callback, so it changes only after the
                    // new list has been applied.
                    adapter.submitList(books) {
                        mViewBinding.refreshLayout.setEnableLoadMore(newState.isLoadMoreEnable)
                    }
                }
            }
        }
    }

    /**
     * The log tag comes from TitleBarUtils.tag for this activity.
     */
    private fun onLayoutReady() {
        Logger.log(TitleBarUtils.tag(this), "already load content view")
        reattachAdapter()
    }

    private fun reattachAdapter() {
        // Setting the adapter again, even the same one, makes RecyclerView drop its current item
        // views and bind them again.
        mViewBinding.bookList.adapter = adapter
    }
}
