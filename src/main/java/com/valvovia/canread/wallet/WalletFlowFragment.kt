/*
 * Shows one paged list of wallet balance-flow records, chosen by the flow type passed in its
 * arguments. Pull-to-refresh, the retry buttons on the error and empty views, and reload() all
 * restart from the first page. Load-more continues from the cursor that the previous successful
 * response left behind. A successful refresh also swaps between the list and empty views and
 * reports to the hosting WalletActivity, and it stores a read time for this flow type.
 */
package com.valvovia.canread.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.BookUnlockApi
import com.valvovia.canread.base.BaseFragment
import com.valvovia.canread.databinding.FragmentWalletBinding
import com.valvovia.canread.net.service.BalanceFlowModel
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.storage.CanreadConfig
import com.welbefen.network.RetrofitManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger

class WalletFlowFragment : BaseFragment<FragmentWalletBinding>(), OnRefreshLoadMoreListener {

    companion object {
        /**
         * The "flow_type" key written here is the one the lazy flowType reads back.
         */
        fun newInstance(flowType: Int): WalletFlowFragment {
            return WalletFlowFragment().apply {
                arguments = Bundle().apply { putInt("flow_type", flowType) }
            }
        }
    }

    /**
     * Falls back to 1 only when arguments are null; a Bundle without the key yields 0 from getInt,
     * which then takes every non-1 branch (tab index 1, walletReadTime2).
     */
    private val flowType: Int by lazy {
        arguments?.getInt("flow_type") ?: 1
    }

    private val adapter: WalletFlowAdapter by lazy {
        WalletFlowAdapter(flowType)
    }

    /**
     * One cursor is shared by refresh and load-more: a refresh resets it, and each success
     * overwrites it with the server's nextId.
     */
    private val cursor = PageCursor()

    // 初始加载标记：记录 tab 最新交易时间（含无数据的 0）
    private var initialLoad = true

    override fun createViewBinding(inflater: LayoutInflater): FragmentWalletBinding {
        return FragmentWalletBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.addItemDecoration(
            SpacingItemDecoration(16f, 12f)
        )
        viewBinding.recyclerView.adapter = adapter

        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        viewBinding.netErrorLayout.setOnRefreshClickListener { requestData(true) }
        viewBinding.emptyLayout.setOnRefreshClickListener { requestData(true) }
        // The first request shows the loading indicator and runs while initialLoad is still true,
        // so it records the tab time instead of clearing the badge.
        requestData(true, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestData(true)
        // 下拉刷新余额
        (context as? WalletActivity)?.requestCoins()
    }

    /**
     * The flag is set before the created check, so a reload called before the view exists still
     * makes the next refresh count as an initial load.
     */
    fun reload() {
        initialLoad = true
        if (!isCreated()) return
        requestData(true, true)
    }

    /**
     * 请求流水数据
     */
    fun requestData(isRefresh: Boolean, showLoading: Boolean = false) {
        if (isRefresh) {
            cursor.reset()
        }
        // The call lambda reads cursor.nextId when it runs, which is after the reset above, so a
        // refresh always asks with id 0.
        RetrofitManager.request<BookUnlockApi, BalanceFlowModel>(
            BookUnlockApi::class.java,
            call = {
                if (showLoading) showLoad2()
                getBalanceFlow(flowType, cursor.nextId)
            },
            onSuccess = {
                closeLoad2()
                if (isRefresh) {
                    viewBinding.refreshLayout.finishRefresh()
                    adapter.replaceItems(it.items)
                    viewBinding.netErrorLayout.visibility = View.GONE
                    // The first item's createdAtUnix is used below for the tab time; an empty or
                    // null list gives null here and 0 there.
                    val firstItem = if (!it.items.isNullOrEmpty()) {
                        viewBinding.emptyLayout.visibility = View.GONE
                        viewBinding.refreshLayout.visibility = View.VISIBLE
                        it.items[0]
                    } else {
                        viewBinding.emptyLayout.visibility = View.VISIBLE
                        viewBinding.refreshLayout.visibility = View.GONE
                        null
                    }
                    val activity = (context as? WalletActivity)
                    if (initialLoad) {
                        // 首次加载：记录最新交易时间
                        initialLoad = false
                        // Flow type 1 maps to tab 0; any other value, including 0 from a missing
                        // argument, maps to tab 1.
                        val tabIndex = if (flowType == 1) 0 else 1
                        activity?.recordTabTime(tabIndex, firstItem?.createdAtUnix ?: 0L)
                    } else {
                        // 非首次加载：关闭 tab 角标
                        activity?.setTabBadge(2, false)
                    }
                    // 记录对应流水类型的读取时间
                    if (flowType == 1) {
                        CanreadConfig.walletReadTime1 = System.currentTimeMillis()
                    } else {
                        CanreadConfig.walletReadTime2 = System.currentTimeMillis()
                    }
                } else {
                    // Load-more only appends. After either branch, loading more stays enabled only
                    // when the response held at least 20 items (20 → enabled, 19 or null →
                    // disabled), and the returned nextId becomes the cursor.
                    viewBinding.refreshLayout.finishLoadMore()
                    adapter.appendItems(it.items)
                }
                val isHasMoreData = (it.items?.size ?: 0) >= 20
                viewBinding.refreshLayout.setEnableLoadMore(isHasMoreData)
                cursor.nextId = it.nextId
            },
            onFail = {
                showLoadingState(isRefresh)
                Logger.log("queryFlowing fail")
            },
            onError = {
                showLoadingState(isRefresh)
                Logger.log("queryFlowing error, $it")
            }
        )
    }

    /**
     * A failed refresh hides both the list and the empty view and shows the network-error view. A
     * failed load-more only ends the footer animation, so rows already loaded stay visible.
     */
    private fun showLoadingState(isRefresh: Boolean) {
        closeLoad2()
        if (isRefresh) {
            viewBinding.refreshLayout.visibility = View.GONE
            viewBinding.netErrorLayout.visibility = View.VISIBLE
            viewBinding.emptyLayout.visibility = View.GONE
            viewBinding.refreshLayout.finishRefresh()
        } else {
            viewBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 分页游标，用于流水分页
     */
    class PageCursor {
        /**
         * Zero is the value a refresh sends to request the first page.
         */
        var nextId: Long = 0
        fun reset() {
            nextId = 0L
        }
    }
}
