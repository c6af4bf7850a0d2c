/*
 * Lists a user's payment orders in a paged, pull-to-refresh list. Server orders are merged with
 * purchases from the local purchase cache and from the billing library. A refresh clears the
 * merged purchases, starts the billing queries and requests page one, all together. Each billing
 * callback and each page-one response calls updateView, so the list is rebuilt from whatever has
 * arrived so far. Later pages are appended straight to the adapter, and the server's lastId is
 * kept in queryParams as the cursor for the next page.
 */
package com.valvovia.canread.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.BookUnlockApi
import app.billing.callback.PurchasesListener
import com.valvovia.canread.base.BaseFragment
import com.valvovia.canread.databinding.FragmentWalletBinding
import com.valvovia.canread.net.service.PaymentOrderModel
import com.valvovia.canread.net.service.QueryOrderItem
import com.valvovia.canread.net.service.QueryOrderParams
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.plugin.pay.PurchaseCache
import com.valvovia.storage.CanreadConfig
import com.valvovia.user.LoginStorage
import com.welbefen.isolate.commerce.BillingManager
import com.welbefen.isolate.gg.isolatebase.billing.CopyPurchase
import com.welbefen.network.RetrofitManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger
import ext.TitleBarUtils

class WalletOrderFragment : BaseFragment<FragmentWalletBinding>(), OnRefreshLoadMoreListener {

    companion object {
        fun newInstance(): WalletOrderFragment {
            val fragment = WalletOrderFragment()
            return fragment
        }
    }

    private var orderModel: PaymentOrderModel? = null
    /**
     * Shared paging cursor. A refresh sets it back to 0, and every successful response overwrites
     * it with lastId.
     */
    private val queryParams = QueryOrderParams(0L)
    private val adapter by lazy { OrderAdapter() }

    private var firstLoad = true
    /**
     * Keyed by order id, so a later entry with the same key replaces an earlier one. Only
     * loadPurchases clears it.
     */
    private val purchaseOrders = hashMapOf<String, QueryOrderItem>()
    /**
     * Read once when the fragment is constructed, so it does not follow a later change of the
     * logged-in account.
     */
    private val userId = LoginStorage.instance.uid.toString()

    override fun createViewBinding(inflater: LayoutInflater): FragmentWalletBinding {
        return FragmentWalletBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.addItemDecoration(SpacingItemDecoration(16f, 12f))
        viewBinding.recyclerView.adapter = adapter
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)

        // Both retry buttons run a full refresh with the loading indicator, just like the first
        // load.
        viewBinding.netErrorLayout.setOnRefreshClickListener { loadOrders(true, true) }
        viewBinding.emptyLayout.setOnRefreshClickListener { loadOrders(true, true) }

        loadOrders(true, true)
    }

    /**
     * A pull-to-refresh also asks the hosting WalletActivity to reload the coin balance, if that
     * is the host.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrders(true)
        (context as? WalletActivity)?.requestCoins()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadOrders(false)
    }

    /**
     * A failed refresh clears the orders and redraws, so the list falls back to local purchases or
     * the empty view. A failed page only stops the load-more spinner, and the rows already shown
     * stay.
     */
    private fun onRequestError(isRefresh: Boolean) {
        if (isRefresh) {
            orderModel = null
            updateView()
        } else {
            closeLoad2()
            viewBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * showLoading is only passed as true for the first load, the retry buttons and resetAndReload;
     * pull gestures rely on the refresh layout's own indicator.
     */
    private fun loadOrders(isRefresh: Boolean, showLoading: Boolean = false) {
        if (isRefresh) {
            // The cursor is reset and the local purchase sources are queried again before page one
            // is requested, so the merged list starts from scratch.
            queryParams.nextId = 0
            loadPurchases()
        }
        RetrofitManager.instance.request(BookUnlockApi::class.java,
            call = { service ->
                if (showLoading) showLoad2()
                return@request service.getPaymentOrders(queryParams.nextId)
            },
            onSuccess = {
                closeLoad2()
                val count = it.items?.size ?: 0
                if (isRefresh) {
                    orderModel = it
                    updateView()
                } else {
                    viewBinding.refreshLayout.finishLoadMore()
                    adapter.addOrders(it.items)
                    // Load-more stays on only while a page returns at least 20 items; a short page
                    // is taken as the last one.
                    viewBinding.refreshLayout.setEnableLoadMore(count >= 20)
                }
                queryParams.nextId = it.lastId
            },
            onFail = {
                onRequestError(isRefresh)
                Logger.e(TitleBarUtils.getTag(this), "queryFlowing fail")
            },
            onError = {
                onRequestError(isRefresh)
                Logger.e(TitleBarUtils.getTag(this), "queryFlowing error, $it")
            }
        )
    }

    /**
     * Rebuilds the whole list from the latest page-one orders plus the current purchaseOrders
     * values. It can run several times per refresh, once for the server response and once for each
     * billing callback, in any order.
     */
    private fun updateView() {
        closeLoad2()
        viewBinding.refreshLayout.finishRefresh()
        val orders = orderModel
        adapter.setOrders(orders?.items, purchaseOrders.values)

        if (adapter.itemCount == 0) {
            viewBinding.emptyLayout.visibility = View.VISIBLE
            viewBinding.refreshLayout.visibility = View.GONE
        } else {
            viewBinding.emptyLayout.visibility = View.GONE
            viewBinding.refreshLayout.visibility = View.VISIBLE
        }

        // This uses the merged count, so local purchases also count toward the 20 items needed to
        // keep load-more enabled.
        viewBinding.refreshLayout.setEnableLoadMore(adapter.itemCount >= 20)

        val wallet = context as? WalletActivity
        // On the first load after creation or resetAndReload, the newest order time is passed to
        // the host for tab 2 (0 if there are no orders). Later loads clear the tab's badge
        // instead.
        if (firstLoad) {
            firstLoad = false
            val update = adapter.orders.firstOrNull()
            wallet?.recordTabTime(2, update?.createdAtUnix ?: 0)
        } else {
            wallet?.setTabBadge(2, false)
        }

        // Stored as wall-clock milliseconds, the time the order tab was last viewed.
        CanreadConfig.instance.walletReadTime3 = System.currentTimeMillis()
    }

    private fun buildOrderItem(
        purchase: CopyPurchase,
        orderId: String,
        status: Int
    ): QueryOrderItem {
        return QueryOrderItem().apply {
            this.paymentStatus = status
            // The purchase time is divided by 1000 to turn milliseconds into the seconds used by
            // createdAtUnix; for example 1700000000123 becomes 1700000000.
            this.createdAtUnix = purchase.purchaseTime / 1000
            this.outTradeNo = purchase.orderId
            applyProductInfo(purchase, this)
        }
    }

    private fun applyProductInfo(purchase: CopyPurchase, item: QueryOrderItem) {
        // When the purchase has no products, nothing is filled in. Only the first product is
        // checked, and an id missing from the table below leaves amount and coins unset.
        val sku = purchase.productList?.takeIf { it.isNotEmpty() } ?: return
        when (sku[0]) {
            "fanread_coin_usd0.99" -> { item.amount = 0.99f; item.coins = 100 }
            "fanread_coin_usd1.99" -> { item.amount = 1.99f; item.coins = 200 }
            "fanread_coin_usd2.99" -> { item.amount = 2.99f; item.coins = 300 }
            "fanread_coin_usd4.99" -> { item.amount = 4.99f; item.coins = 500 }
            "fanread_coin_usd9.99" -> { item.amount = 9.99f; item.coins = 1_000 }
            "fanread_coin_usd19.99" -> { item.amount = 19.99f; item.coins = 2_000 }
            "fanread_coin_usd29.99" -> { item.amount = 29.99f; item.coins = 3_000 }
            "fanread_coin_usd49.99" -> { item.amount = 49.99f; item.coins = 5_000 }
            "fanread_coin_usd99.99" -> { item.amount = 99.99f; item.coins = 10_000 }
        }
    }

    /**
     * The purchase list is only read when code is 0. Any other code skips the loop but still
     * redraws, so the cached status-3 entries are shown either way.
     */
    private fun postPurchases(code: Int, purchases: List<CopyPurchase>, inApp: Boolean) {
        // The work is posted to the view's thread because the billing callback may arrive on
        // another thread, and purchaseOrders and the views are touched there.
        viewBinding.recyclerView.post {
            if (code == 0) {
                for (purchase in purchases) {
                    // Only purchased items without an account or of the current account are listed
                    val fromCurrentUser = purchase.accountId?.let { it == userId } ?: true
                    // Only purchases whose state is 1 and that belong to this user pass.
                    if (purchase.purchaseState != 1
                        || !fromCurrentUser
                    ) continue

                    // Purchases without a profileId all share the same key, so only the last one
                    // of them is kept.
                    val orderId = purchase.profileId ?: ""
                    // In-app purchases are listed with status 2. Subscriptions are listed with
                    // status 1, and only while they are unacknowledged.
                    if (inApp) {
                        purchaseOrders[orderId] = buildOrderItem(purchase, orderId, 2)
                    } else if (!purchase.isAcknowledged) {
                        purchaseOrders[orderId] = buildOrderItem(purchase, orderId, 1)
                    }
                }
            }
            updateView()
        }
    }

    private fun loadPurchases() {
        purchaseOrders.clear()
        // Locally cached purchases are listed with status 3
        val orderIds = PurchaseCache.instance.loadOrderIds()
        orderIds.forEach { orderId ->
            PurchaseCache.instance.getConsumedPurchase(orderId)?.let { purchase ->
                purchaseOrders[orderId] = buildOrderItem(purchase, orderId, 3)
            }
        }

        // The two queries are independent, and each one adds its matches to purchaseOrders when it
        // finishes. An entry from them replaces a cached status-3 entry with the same key.
        BillingManager.queryPurchases("PRODUCT_IN_APP", object : PurchasesListener {
            override fun onPurchases(code: Int, msg: String, purchases: List<CopyPurchase>) {
                postPurchases(code, purchases, true)
            }
        })

        BillingManager.queryPurchases("PRODUCT_SUBS", object : PurchasesListener {
            override fun onPurchases(code: Int, msg: String, purchases: List<CopyPurchase>) {
                postPurchases(code, purchases, false)
            }
        })
    }

    /**
     * firstLoad is reset even when the view does not exist yet. The next updateView then reports
     * the tab time again, either from here or from the load in onViewCreated.
     */
    fun resetAndReload() {
        firstLoad = true
        if (isCreated()) {
            loadOrders(true, true)
        }
    }
}
