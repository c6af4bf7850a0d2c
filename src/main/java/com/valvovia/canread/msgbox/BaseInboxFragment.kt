/*
 * Shows a paged inbox list in a pull-to-refresh RecyclerView, fetched through
 * RetrofitManager.requestData with a pair of cursors, nextId and lastId, kept between calls.
 * Pull-to-refresh, every resume and the retry buttons start again from cursor zero, while
 * load-more sends the stored nextId. Each successful response replaces or appends to the adapter's
 * items, stores both cursors, switches load-more on or off and chooses between the list and the
 * empty view. A failure stops both indicators and shows the error view only when it was a refresh.
 * Each item that comes into view is reported to Trackers as a show event.
 */
package com.valvovia.canread.msgbox

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvovia.canread.base.BaseFragment
import com.valvovia.canread.databinding.FragmentInboxBinding
import com.valvovia.canread.net.MsgShowEvent
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.canread.views.RvTrackersExpUtils
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers
import com.welbefen.network.RetrofitManager
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * inbox列表
 */
abstract class BaseInboxFragment : BaseFragment<FragmentInboxBinding>(), OnRefreshLoadMoreListener {

    /**
     * Cursor for the next page, where 0 means the first page. Refresh and resume reset it, and
     * each successful response overwrites it.
     */
    private var nextId = 0L
    /**
     * Sent as the first argument of every getInbox call. It is reset together with nextId and
     * overwritten from each response.
     */
    private var lastId = 0L
    private var firstLoad = true
    protected val adapter = MsgBoxAdapter()

    /**
     * This is the adapter's own list, so changes made here are what the adapter shows once it is
     * notified.
     */
    private val messages get() = adapter.items

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // If the last response gave no nextId, the stored value is 0, so loadMessages treats this
        // call as a refresh and replaces the list.
        loadMessages(nextId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Both cursors are cleared first so that the request starts from the first page.
        nextId = 0L
        lastId = 0L
        loadMessages(0)
    }

    override fun onResume() {
        super.onResume()
        // The loading view is shown only on the first resume. Later resumes reload silently from
        // the top of the list.
        if (firstLoad){
            showLoad2()
            firstLoad = false
        }
        nextId = 0L
        lastId = 0L
        loadMessages(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                0f,
                12f
            )
        )
        // Reloads the first page, but the cursors are not reset here, so the lastId from the last
        // successful response is still sent.
        mViewBinding.netErrorLayout.setOnRefreshClickListener {
            showLoad2()
            loadMessages(0)
        }
        mViewBinding.emptyLayout.setText(getString(R.string.in_box_empty))
        mViewBinding.emptyLayout.setOnRefreshClickListener {
            showLoad2()
            loadMessages(0)
        }
        RvTrackersExpUtils(mViewBinding.recyclerView, lifecycle,{
            // The bounds check skips positions outside the current list, such as -1 or a position
            // past a list that a refresh has just shortened.
            if (it>=0&&it<messages.size){
                val model = messages[it]
                Trackers.sendTrackData(
                    MsgShowEvent(
                        model.msgId.toString(),
                        model.type.toString(),""
                    )
                )
                Log.e("inboxShow",model.msgId.toString() + ","+model.type)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadMessages(nextId: Long) {
        // A zero cursor marks a refresh. For example, loadMessages(0) clears the list and refills
        // it, while loadMessages(37) appends.
        val isRefresh = nextId == 0L
        RetrofitManager.requestData(
            service = api.BookApi::class.java,
            block = {
                getInbox(lastId,nextId)
            },
            loading = lifecycleScope,
            apiSuccess = { baseModel ->
                if (baseModel.data==null) {
                    Logger.error("getInBoxMessages:$nextId fail, errorCode:${baseModel.code} errorMsg:${baseModel.msg}")
                    onLoadFailed(isRefresh)
                } else {
                    closeLoad2()
                    // Missing cursors fall back to 0, so the next load-more would act as a
                    // refresh.
                    this.nextId = baseModel.data?.nextId ?: 0
                    this.lastId = baseModel.data?.lastId ?: 0
                    // Load-more is enabled only when hasMore equals 1.
                    mViewBinding.refreshLayout.setEnableLoadMore(baseModel.data!!.hasMore == 1)
                    mViewBinding.netErrorLayout.visibility = View.GONE
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                        // The list is cleared only once the response has arrived, so the old items
                        // stay visible while the refresh is running.
                        messages.clear()
                    } else
                        mViewBinding.refreshLayout.finishLoadMore()
                    messages.addAll(baseModel.data?.items ?: arrayListOf())
                    // The check runs after the merge. An empty result hides the refresh layout, so
                    // only the empty view's retry button can reload.
                    if (messages.isEmpty()) {
                        mViewBinding.emptyLayout.visibility = View.VISIBLE
                        mViewBinding.refreshLayout.visibility = View.GONE
                    } else {
                        mViewBinding.emptyLayout.visibility = View.GONE
                        mViewBinding.refreshLayout.visibility =  View.VISIBLE
                    }
                    // The whole list is notified because a refresh can replace every item.
                    adapter.notifyDataSetChanged()
                   onLoadSucceeded()
                }
            },
            apiFailure = { baseModel ->
                Logger.error("getInBoxMessages:$nextId fail, errorCode:${baseModel.code} errorMsg:${baseModel.msg}")
                onLoadFailed(isRefresh)
            },
            error = { it ->
                Logger.error("getInBoxMessages:$nextId error, $it")
                onLoadFailed(isRefresh)
            }
        )
    }

    // Hook for subclasses, called after a page of messages has been shown.
    open fun onLoadSucceeded() {

    }

    override fun createViewBinding(inflater: LayoutInflater): FragmentInboxBinding =
        FragmentInboxBinding.inflate(inflater)

    /**
     * Both the refresh and the load-more indicators are stopped, whichever one started the
     * request.
     */
    private fun onLoadFailed(isRefresh: Boolean) {
        closeLoad2()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    // Only a failed refresh swaps the list for the error view. A failed load-more keeps the items
    // and the cursor, so pulling up again retries the same page.
    if (isRefresh)
            mViewBinding.let {
                it.netErrorLayout.visibility = View.VISIBLE
                it.refreshLayout.visibility = View.GONE
            }
    }
}
