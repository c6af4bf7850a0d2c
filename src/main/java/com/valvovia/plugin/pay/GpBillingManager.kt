/*
 * Drives one-time and subscription purchases through the BillingManager wrapper, and reports each
 * stage to a caller's PayCallback2, to analytics and to the payment server. A purchase starts in
 * createOrderAndPay, which asks the server for an order. startPay and launchPay then open the
 * purchase flow, reconnecting or fetching product details first when needed. The result arrives in
 * handlePurchasesUpdated, which passes paid purchases to consumePurchase or acknowledgePurchase,
 * then to handlePaidOrder and confirmOrder. Orders that are paid but not yet confirmed by the
 * server are kept in pendingOrderIds and mirrored to PurchaseCache, so retryUnissuedOrders,
 * retryPay and retryLastPay can confirm them later. The weak callback, pendingTrackInfo, paying
 * and fetchingProduct hold one purchase at a time, so starting a new payment overwrites what the
 * previous one stored.
 */
package com.valvovia.plugin.pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.billing.callback.BillingStateListener
import app.billing.callback.ProductCountListener
import app.billing.callback.PurchaseTokenListener
import app.billing.callback.PurchasesListener
import app.billing.callback.PurchaseHistoryListener
import app.billing.callback.ResultListener
import app.billing.callback.StepListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.valvovia.canread.wallet.WalletActivity
import com.valvovia.common.BaseModelNan
import com.valvovia.common.NetworkRestoredEvent
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginStorage
import com.valvovia.util.ToastHelper
import com.welbefen.isolate.commerce.BillingManager
import com.welbefen.isolate.commerce.FirebaseServiceHolder
import com.welbefen.isolate.commerce.GoogleAuthImpl
import com.welbefen.isolate.gg.isolatebase.billing.CopyPurchase
import com.welbefen.network.BaseModel
import com.welbefen.network.RetrofitManager
import com.welbefen.network.RetryPolicy
import executor.AppExecutors
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pixel.AbstractPixelEvent
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object GpBillingManager {
    private const val TAG = "GpBillingManager"

    /**
     * Returns the object itself, so callers can write GpBillingManager.instance like a singleton
     * accessor.
     */
    val instance get() = this

    /** Tags the requests made for billing. */
    class Tag

    /**
     * Weak reference to the caller of the latest createOrderAndPay or retryPay. Every UI report
     * goes through it and is dropped without notice once the callback has been collected.
     */
    private var callbackRef: WeakReference<PayCallback2>? = null
    /**
     * Set when launchPay's onStart first asks for product details. A second onStart while it is
     * still true ends the attempt with state -2, so a missing product is queried again once rather
     * than in a loop.
     */
    private var fetchingProduct = false
    /**
     * Track info of the flow opened last. onComplete stores it and the next handlePurchasesUpdated
     * takes and clears it, so only the first update after a launch receives it.
     */
    private var pendingTrackInfo: TrackInfo? = null
    /**
     * Connection phase: 0 idle, 1 startConnection in flight, 2 connected. compareAndSet(0, 1) in
     * connectGp lets only one connection attempt run at a time.
     */
    private val connectState = AtomicInteger(0)
    /**
     * Handler on the main looper, used to post toasts and callback calls from billing and
     * background threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Counts the connectGp attempts that pass its guard. The code only ever increments it, so once
     * it reaches 6 every later connectGp returns at once.
     */
    private val connectRetryCount = AtomicInteger()

    /**
     * Runs when the object is first touched, before the properties declared below it
     * (ownedListener, paying, pendingOrderIds) are initialized, so anything it triggers
     * synchronously may only rely on fields declared above it. Without Firebase services nothing
     * is set up: no purchase listener, no connection and no EventBus subscription.
     */
    init {
        if (FirebaseServiceHolder.isAvailable()) {
            // Every purchase update from the library, including the results of flows opened by
            // launchPay, is routed to handlePurchasesUpdated.
            BillingManager.init(Utils.getApp(), object : PurchaseHistoryListener {
                override fun onPurchaseHistory(rsp: Int, msg: String, purchases: List<CopyPurchase>?) {
                    handlePurchasesUpdated(rsp, msg, purchases)
                }
            })
            // needTips is false, so the startup connection is silent and shows no toast if it
            // fails.
            connectInBackground(false, null)
            // Subscribes onMessageEvent, so a restored network connection triggers onBillingReady.
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Shared by both queries in queryProducts to finish purchases left over from earlier sessions.
     * It acknowledges unacknowledged subscriptions and consumes one-time products, using a
     * TrackInfo built from profileId, with no loading state shown.
     */
    private val ownedListener: PurchasesListener = object : PurchasesListener {
        override fun onPurchases(rsp: Int, msg: String, purchases: List<CopyPurchase>) {
            Logger.i(
                TAG,
                "查询已支付未消耗订单: rsp=$rsp, msg=$msg, size=" + purchases.size
            )
            // A failed query is ignored; the next onBillingReady queries again.
            if (rsp == 0) {
                for (p in purchases) {
                    Logger.i(
                        TAG, ("gpId: " + p.orderId
                                + ", orderId: " + p.profileId + ", isAcknowledged: " + p.isAcknowledged)
                    )
                    // Only state 1 purchases are finished; all others are only logged.
                    if (p.purchaseState == 1) {
                        // A subscription that is already acknowledged is skipped. A one-time
                        // purchase is consumed here whatever its acknowledged flag says.
                        if (isSubscription(p)) {
                            if (!p.isAcknowledged) {
                                acknowledgePurchase(
                                    p,
                                    TrackInfo(false, p.profileId, false)
                                )
                            }
                        } else {
                            consumePurchase(
                                p,
                                TrackInfo(true, p.profileId, false)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * compareAndSet in launchPay sets this and rejects a second launch while it is set. It is
     * cleared by onStart, by a failed onResult and by every handlePurchasesUpdated.
     */
    private val paying = AtomicBoolean(false)

    // order ids that are paid on Google Play but not yet confirmed by the server
    private val pendingOrderIds: MutableList<String> = PurchaseCache.loadOrderIds()

    /**
     * Keeps connectGp off the main thread. From the main looper it goes to the background
     * executor; from any other thread it runs inline on the caller.
     */
    private fun connectInBackground(needTips: Boolean, paddingPay: PendingPay?) {
        val runnable = Runnable {
            connectGp(needTips, paddingPay)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppExecutors.background
                .get().execute(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * Offers the user a retry of the last paid subscription. It first walks pendingOrderIds for a
     * cached purchase whose first product is a subscription and confirms the first one found, with
     * callbacks on. Failing that, if billing is ready, it acknowledges a paid but unacknowledged
     * subscription. onNoRetry runs when neither exists, when the query fails or when billing is
     * not ready.
     */
    fun retryLastPay(callback: PayCallback2, onNoRetry: () -> Unit) {
        var found = false
        for (orderId in pendingOrderIds) {
            val purchase = PurchaseCache.getConsumedPurchase(orderId)
            if (purchase == null) continue
            // Non-null assertion: a cached purchase with a null productList throws here, and an
            // empty list throws on skuList[0].
            val skuList = purchase.productList!!
            // One-time orders in the list are skipped, so only subscriptions are retried here.
            if (!BillingManager.isSubscribed(skuList[0])) continue
            found = true
            callback.showPayLoading()
            confirmOrder(orderId, purchase,
                true, TrackInfo(!isSubscription(purchase), orderId, true))
            break
        }
        if (!found) {
            if (BillingManager.isReady()) {
                callback.showPayLoading()
                BillingManager.queryPurchases("PRODUCT_SUBS", object : PurchasesListener {
                    override fun onPurchases(rsp: Int, msg: String, purchases: List<CopyPurchase>) {
                        if (rsp == 0) {
                            for (p in purchases) {
                                if (p.purchaseState == 1 && !p.isAcknowledged) {
                                    acknowledgePurchase(
                                        p,
                                        TrackInfo(false, p.profileId, true)
                                    )
                                    // Returns after the first match and leaves the loading
                                    // indicator for the acknowledge path to dismiss.
                                    return
                                }
                            }
                            callback.dismissPayLoading()
                            onNoRetry()
                        } else {
                            callback.dismissPayLoading()
                            onNoRetry()
                        }
                    }
                })
            } else {
                onNoRetry()
            }
        }
    }

    private fun connectGp(needTips: Boolean, paddingPay: PendingPay?) {
        Logger.w(TAG, "connectGP")
        if (!FirebaseServiceHolder.isAvailable()) return
        // The check runs before the increment. Calls one to six proceed and raise the count to 1
        // through 6; the seventh sees 6 > 5 and stops, and shows the resource string only when
        // needTips is set.
        if (connectRetryCount.get() > 5) {
            if (needTips) {
                val err = Utils.getApp().getString(R.string.hc)
                ToastHelper.show(err)
                Logger.e(TAG, "connectGP 连接次数超限: " + connectRetryCount.get())
            }
            return
        }
        connectRetryCount.incrementAndGet()
        // 0 means Play services are available. A check that throws yields -1000, which is reported
        // like any other nonzero code.
        val gmsCode = checkGoogleService()
        val error = getErrorMessage(gmsCode)
        if (gmsCode != 0) {
            reportConnectFailure(gmsCode, error, needTips)
            return
        }
        // A client that is already ready needs no work, and the paddingPay passed in is not
        // resumed on this path.
        if (!BillingManager.isReady()) {
            // While a connection is in flight (state 1) or after a success (state 2), another
            // connectGp does nothing, and its paddingPay is dropped.
            if (connectState.compareAndSet(0, 1)) {
                Logger.w(TAG, "real start connect")
                BillingManager.startConnection(object : BillingStateListener {
                    override fun onResult(rsp: Int, msg: String) {
                        Logger.i(TAG, "onBillingSetupFinished: rsp=$rsp, msg=$msg")
                        // On success, owned and unconfirmed purchases are handled first, then the
                        // payment that triggered the connection resumes, and only then does the
                        // state become 2.
                        if (rsp == 0) {
                            onBillingReady()
                            if (paddingPay != null) {
                                paddingPay.resumePay()
                            }
                            connectState.set(2)
                        } else {
                            Logger.e(TAG, "连接谷歌支付失败")
                            // On failure, the waiting payment (if any) ends at step 1.1 and the
                            // state returns to 0, so a later call can try again.
                            onPadPayFailed(
                                paddingPay, "1.1",
                                rsp.toString(), msg, rsp
                            )
                            Trackers.sendTrackData(
                                GpConnect(
                                    rsp,
                                    msg,
                                    gmsCode,
                                    error
                                )
                            )
                            connectState.set(0)
                        }
                    }

                    // Resets to idle and reconnects silently, but only while a live activity is on
                    // top. With no foreground activity the client stays disconnected until the
                    // next connectGp.
                    override fun onBillingServiceDisconnected() {
                        Logger.w(TAG, "onBillingServiceDisconnected")
                        connectState.set(0)
                        // reconnect only while an activity is in the foreground
                        val topActivity: Activity? = ActivityUtils.getTopActivity()
                        if (topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed()) {
                            return
                        }
                        connectInBackground(false, null)
                    }
                })
            }
        }
    }

    /**
     * Asks for owned purchases of both product types; each result goes to ownedListener.
     */
    private fun queryProducts() {
        if (BillingManager.isReady()) {
            BillingManager.queryPurchases(
                "PRODUCT_IN_APP",
                ownedListener
            )
            BillingManager.queryPurchases(
                "PRODUCT_SUBS",
                ownedListener
            )
        }
    }

    /**
     * Sends the server confirmation again for every order id stored in PurchaseCache, without UI
     * callbacks (callCallback is false). It reads the list from storage, not from pendingOrderIds.
     * Ids whose purchase object is missing are only logged and stay in the list.
     */
    private fun retryUnissuedOrders() {
        if (BillingManager.isReady()) {
            val orderList = PurchaseCache.loadOrderIds()
            Logger.i(TAG, "查询已消耗未下发订单: " + GsonUtils.toJson(orderList))
            for (orderId in orderList) {
                val p = PurchaseCache.getConsumedPurchase(orderId)
                if (p != null) {
                    confirmOrder(orderId, p, false,
                        TrackInfo(!isSubscription(p), orderId, false))
                } else {
                    Logger.error("[GpBillingManager] 未找到Purchase缓存，orderId: $orderId")
                }
            }
        }
    }

    /**
     * Entry point after a connection or a network restore. With a ready client it finishes owned
     * purchases and retries unconfirmed orders; otherwise it starts a silent reconnect, which
     * calls back here on success.
     */
    fun onBillingReady() {
        if (BillingManager.isReady()) {
            queryProducts()
            retryUnissuedOrders()
        } else {
            connectInBackground(false, null)
        }
    }

    /**
     * ASYNC mode delivers this on a background thread, so the work here never blocks the thread
     * that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(event: NetworkRestoredEvent) {
        Logger.e(TAG, "onMessageEvent, net connect")
        onBillingReady()
    }

    /**
     * Wraps the order in a PendingPay so it can resume after a reconnect. With no connection it
     * reconnects with tips on and resumes on success; with a connection it hides the loading and
     * launches directly. A finishing or destroyed activity ends the call without any callback.
     */
    private fun startPay(activity: Activity, productType: String, order: CreateOrderModel, trackInfo: TrackInfo) {
        if (activity.isDestroyed || activity.isFinishing) {
            Logger.w(TAG, "界面已销毁")
            return
        }
        val paddingPay = PendingPay(productType, order, WeakReference(activity), trackInfo)

        if (!BillingManager.isReady()) {
            Logger.w(TAG, "GP未连接")
            connectInBackground(true, paddingPay)
        } else {
            Logger.e(TAG, "正常发起支付")
            callbackRef?.get()?.dismissPayLoading()
            launchPay(activity, order, trackInfo, paddingPay)
        }
    }

    /**
     * Opens the purchase flow for one order, guarded by paying: a second call while a flow is open
     * only shows a toast. The StepListener reports three outcomes. onStart is handled here as
     * missing product details, onResult carries the launch response, and onComplete marks the flow
     * as shown.
     */
    private fun launchPay(activity: Activity, order: CreateOrderModel, trackInfo: TrackInfo, paddingPay: PendingPay?) {
        if (paying.compareAndSet(false, true)) {
            Logger.w(TAG, "launchPay，orderId: " + order.orderId)
            val uid = LoginStorage.getUid().toString()
            BillingManager.launchPurchaseFlow(
                activity, order.productId, order.orderId, uid,
                object : StepListener {
                    // Trace: the first onStart sets fetchingProduct and queries details for the
                    // PendingPay. Its resumePay calls launchPay again with a null PendingPay. If
                    // that launch also reaches onStart, fetchingProduct is still true, so it ends
                    // with state -2 at step 1.4. A first onStart with a null PendingPay only sets
                    // the flag and stops.
                    override fun onStart() {
                        Logger.e(TAG, "未查询到有效product信息，productId: " + order.productId)
                        paying.set(false)
                        if (fetchingProduct) {
                            Logger.e(TAG, "未查询到有效product信息, 复查仍然没有")
                            fetchingProduct = false
                            notifyPayFailed(trackInfo, -2)
                            Trackers.sendTrackData(
                                GpResult(
                                    trackInfo.from,
                                    trackInfo.num,
                                    "2",
                                    "1.4",
                                    "2001",
                                    "skuList is empty",
                                    order.orderId,
                                    null,
                                    null,
                                    trackInfo.activityId
                                )
                            )
                        } else {
                            Logger.e(TAG, "开始获取指定product信息")
                            fetchingProduct = true
                            if (paddingPay != null) {
                                querySkuDetail(paddingPay)
                            }
                        }
                    }

                    override fun onResult(rsp: Int, msg: String) {
                        // paying stays true only when the launch succeeded (rsp 0), and then
                        // remains set until handlePurchasesUpdated clears it.
                        paying.set(rsp == 0)
                        Logger.i(TAG, "launchBillingFlow: rsp=$rsp, msg=$msg")
                        if (!paying.get()) {
                            Logger.e(TAG, "发起支付失败")
                            notifyPayFailed(trackInfo, -2, rsp)
                            Trackers.sendTrackData(
                                GpResult(
                                    trackInfo.from,
                                    trackInfo.num,
                                    "2",
                                    "1.5",
                                    rsp.toString(),
                                    msg,
                                    order.orderId,
                                    null,
                                    null,
                                    trackInfo.activityId
                                )
                            )
                        }
                    }

                    // Stores trackInfo for handlePurchasesUpdated and tells the caller through
                    // onGetProductInfo that the flow is open.
                    override fun onComplete() {
                        fetchingProduct = false
                        pendingTrackInfo = trackInfo
                        Logger.i(TAG, "发起支付，productId: " + order.productId)
                        callbackRef?.get()?.onGetProductInfo("")
                    }
                })
        } else {
            Logger.w(TAG, "忽略重复发起的支付，productId: " + order.productId)
            ToastHelper.show("Previous order is paying")
        }
    }

    /**
     * Retries server confirmation for one order chosen by the user and makes this caller the
     * current callback. A cached purchase for that id is confirmed directly. Otherwise both
     * product types are queried: the first paid in-app purchase is consumed, or the first paid
     * unacknowledged subscription is acknowledged. With no ready client it returns without
     * feedback, after storing the callback.
     */
    fun retryPay(callback: PayCallback2, orderId: String?) {
        Logger.i(TAG, "重试订单: $orderId")
        // Rejects null, empty and the literal text "null".
        if (orderId == null || orderId.isEmpty() || orderId == "null") {
            Logger.e(TAG, "订单编号为空")
            ToastHelper.show("orderId is empty, can not retry paying")
            return
        }

        callbackRef = WeakReference(callback)

        if (!BillingManager.isReady()) {
            return
        }

        // 优先用缓存的Purchase对象确认订单
        val cachedPurchase = PurchaseCache.getConsumedPurchase(orderId)
        if (cachedPurchase != null) {
            callback.showPayLoading()
            confirmOrder(orderId, cachedPurchase,
                true, TrackInfo(!isSubscription(cachedPurchase), orderId, true))
            return
        }

        // 缓存未命中，fallback 到 queryPurchases
        callback.showPayLoading()
        // Both queries start one after the other without waiting. Each listener handles its own
        // result and dismisses the loading on its own.
        BillingManager.queryPurchases("PRODUCT_IN_APP", object : PurchasesListener {
            override fun onPurchases(rsp: Int, msg: String, purchases: List<CopyPurchase>) {
                if (rsp == 0) {
                    for (p in purchases) {
                        Logger.i(TAG, "gpId: " + p.orderId + ", orderId: " + p.profileId + ", isAcknowledged: " + p.isAcknowledged)
                        if (p.purchaseState == 1) {
                            // The TrackInfo carries the requested orderId, not the purchase's
                            // profileId.
                            consumePurchase(p,
                                TrackInfo(true, orderId, true))
                            return
                        }
                    }
                    callback.dismissPayLoading()
                }
            }
        })

        callback.showPayLoading()
        BillingManager.queryPurchases("PRODUCT_SUBS", object : PurchasesListener {
            override fun onPurchases(rsp: Int, msg: String, purchases: List<CopyPurchase>) {
                if (rsp == 0) {
                    for (p in purchases) {
                        Logger.i(TAG, "gpId: " + p.orderId + ", orderId: " + p.profileId + ", isAcknowledged: " + p.isAcknowledged)
                        if (p.purchaseState == 1 && !p.isAcknowledged) {
                            acknowledgePurchase(
                                p,
                                TrackInfo(false, orderId, true)
                            )
                            return
                        }
                    }
                    callback.dismissPayLoading()
                }
            }
        })
    }

    /**
     * Reports a failed or ended payment to the current callback on the main thread: an optional
     * toast chosen from rsp, then dismissPayLoading, then onPayResult with state. Nothing happens
     * when no callback is alive. Example: rsp 1 with toast on shows the cancel text, while rsp
     * null or 7 falls to the default resource string. isInApp defaults to true when trackInfo is
     * null.
     */
    fun notifyPayFailed(trackInfo: TrackInfo?, state: Int, rsp: Int? = null, toast: Boolean = true) {
        val cb = if (callbackRef != null) callbackRef!!.get() else null
        if (cb == null) return
        mainHandler.post {
            if (toast) {
                val text = when (rsp) {
                    -3 -> "Payment failed, google service is timeout"
                    -1 -> "Payment failed, google service is disconnected"
                    1 -> "You have canceled payment"
                    2 -> "Payment failed, google service is unavailable"
                    else -> Utils.getApp().getString(R.string.ha)
                }
                ToastHelper.show(text)
            }
            cb.dismissPayLoading()
            cb.onPayResult(state, trackInfo?.isInApp ?: true, trackInfo?.orderId, trackInfo?.channelName)
        }
    }

    /**
     * Fetches details for the single product of the waiting order. A success with at least one
     * product resumes the payment; anything else, including rsp 0 with zero products, fails it at
     * step 1.3.
     */
    private fun querySkuDetail(paddingPay: PendingPay) {
        BillingManager.queryProductDetails(paddingPay.productType,
            arrayListOf(paddingPay.order.productId),
            object : ProductCountListener {
                override fun onProductCount(rsp: Int, msg: String, productSize: Int) {
                    Logger.i(TAG, "querySkuDetails, rsp=$rsp, msg=$msg, size=$productSize")
                    if (rsp == 0 && productSize > 0) {
                        paddingPay.resumePay()
                    } else {
                        onPadPayFailed(paddingPay, "1.3", rsp.toString(), msg, rsp)
                    }
                }
            })
    }

    /**
     * A payment waiting for a connection or for product details. It holds the activity weakly, so
     * when the activity has been collected, resumePay only hides the loading.
     */
    class PendingPay(
        val productType: String, val order: CreateOrderModel,
        private val weakActivity: WeakReference<Activity>,
        val trackInfo: TrackInfo
    ) {
        fun resumePay() {
            val cb = if (callbackRef != null) callbackRef!!.get() else null
            cb?.dismissPayLoading()
            val activity = weakActivity.get()
            // Passes null as the PendingPay, so a resumed launch cannot start another
            // product-details query.
            activity?.let { launchPay(it, order, trackInfo, null) }
        }
    }

    /**
     * Per-purchase data carried through the launch, consume and confirm steps into callbacks,
     * analytics and pixel events. The three-argument form, used for retries and restored
     * purchases, leaves num and from empty, bookId and activityId null, and payMoney 0.
     */
    class TrackInfo {
        var num: String = ""
            private set
        var from: String = ""
            private set
        val isInApp: Boolean
        var activityId: String? = null
            private set
        val orderId: String?
        var bookId: Long? = null
            private set
        var payMoney = 0.0
            private set
        var channelName: String? = null
            private set
        /**
         * handlePurchasesUpdated sets this before its automatic retryPay, so each TrackInfo is
         * retried automatically at most once.
         */
        var autoRetry: Boolean = false
        private val manualRetry: Boolean

        constructor(
            isInApp: Boolean,
            orderId: String?,
            manualRetry: Boolean
        ) {
            this.isInApp = isInApp
            this.orderId = orderId
            this.manualRetry = manualRetry
        }

        /**
         * Full form used by createOrderAndPay; manualRetry is always false here.
         */
        constructor(
            num: String, from: String, isInApp: Boolean, activityId: String?,
            orderId: String?, bookId: Long?, payMoney: Double, channelName: String
        ) : this(isInApp, orderId, false) {
            this.num = num
            this.from = from
            this.activityId = activityId
            this.bookId = bookId
            this.payMoney = payMoney
            this.channelName = channelName
        }
    }

    /**
     * Finishes the purchases returned by a flow, showing the loading while it does. A paid
     * purchase whose first product is not a subscription, or that has no products, is consumed. A
     * subscription is acknowledged only if it is not yet acknowledged. Any other purchase state
     * reports state 3, the same state handlePaidOrder sends after a successful consume.
     */
    private fun handlePurchases(
        purchases: List<CopyPurchase>?,
        trackInfo: TrackInfo?
    ) {
        // A null or empty list does nothing, and the loading is then not shown.
        if (purchases == null || purchases.isEmpty()) return

        mainHandler.post { callbackRef?.get()?.showPayLoading() }
        for (p in purchases) {
            if (p.purchaseState == 1) { // 已付款
                val skuList = p.productList
                if (skuList == null || skuList.isEmpty() || !BillingManager.isSubscribed(skuList.get(0))
                ) { // 一次性消耗
                    consumePurchase(p, trackInfo)
                } else { // 订阅
                    if (!p.isAcknowledged) {
                        acknowledgePurchase(p, trackInfo)
                    }
                }
            } else { // 状态未定
                Logger.w(
                    TAG,
                    "支付成功，非该订单，code:" + p.purchaseState + "}"
                )
                if (callbackRef != null) {
                    val cb = callbackRef!!.get()
                    if (cb != null) {
                        cb.onPayResult(
                            3, trackInfo?.isInApp ?: true,
                            trackInfo?.orderId, trackInfo?.channelName
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles every update from the purchase flow. It always clears paying and takes
     * pendingTrackInfo, so the next flow can start and a later update sees no track info. On rsp 0
     * it reports state 2 and finishes the purchases, unless WalletActivity reports a recharge in
     * progress, in which case it reports -3. Other codes choose a callback state and an analytics
     * status: 7 gives status 2, 1 gives state 5 and status 3, and all others give state -2 and
     * status 2.
     */
    private fun handlePurchasesUpdated(rsp: Int, msg: String, purchases: List<CopyPurchase>?) {
        val orderIds = StringBuilder()
        if (purchases != null) {
            for (purchase in purchases) {
                orderIds.append(purchase.profileId)
                    .append(",")
            }
        }
        Logger.e(
            TAG,
            "onPurchasesUpdated: rsp=$rsp, msg=$msg, orderIds: $orderIds"
        )

        paying.set(false)
        val trackInfo = pendingTrackInfo
        pendingTrackInfo = null
        if (rsp == 0) { // 支付成功
            if (WalletActivity.isRecharging()) {
                notifyPayFailed(trackInfo, -3, rsp)
            } else {
                if (callbackRef != null) {
                    val callback = callbackRef!!.get()
                    if (callback != null) {
                        callback.onPayResult(
                            2, trackInfo?.isInApp ?: true,
                            trackInfo?.orderId, trackInfo?.channelName
                        )
                    }
                }
                handlePurchases(purchases, trackInfo)
            }
        } else {
            val status: String
            when (rsp) {
                // On the first rsp 7 for an order with a live callback, it sets autoRetry and runs
                // retryPay for that order. Otherwise it reports -4 without the rsp toast and, for
                // one-time products, shows a resource message and processes the returned
                // purchases.
                7 -> {
                    if (callbackRef != null && callbackRef!!.get() != null
                        && trackInfo != null && !trackInfo.orderId.isNullOrEmpty() && !trackInfo.autoRetry
                    ) {
                        Logger.d("RetryOrders with auto !!!")
                        trackInfo.autoRetry = true
                        retryPay(callbackRef?.get()!!, trackInfo.orderId)
                    } else {
                        Logger.d("RetryOrders with payResult !!!")
                        notifyPayFailed(trackInfo, -4, rsp, false)

                        if (trackInfo != null && trackInfo.isInApp) {
                            ToastHelper.showRes(R.string.h9)
                            handlePurchases(purchases, trackInfo)
                        }
                    }
                    status = "2"
                }

                1 -> {
                    notifyPayFailed(trackInfo, 5, rsp, false)
                    ToastHelper.showRes(R.string.h_)
                    status = "3"
                }

                else -> {
                    notifyPayFailed(trackInfo, -2, rsp)
                    status = "2"
                }
            }

            // error
            val purchaseIds = StringBuilder()
            val purchaseTokens = StringBuilder()
            if (purchases != null) {
                for (purchase in purchases) {
                    purchaseIds.append(purchase.orderId)
                        .append(",")
                    purchaseTokens.append(purchase.purchaseToken).append(",")
                }
            }

            Logger.e(
                TAG,
                "支付失败, orderIds: $orderIds; purchaseIds: $purchaseIds"
            )
            Trackers.sendTrackData(
                GpResult(
                    trackInfo?.from,
                    trackInfo?.num.toString(),
                    status,
                    "2",
                    rsp.toString(),
                    msg,
                    orderIds.toString(),
                    purchaseIds.toString(),
                    purchaseTokens.toString(),
                    trackInfo?.activityId
                )
            )
        }
    }

    /**
     * Acknowledges a subscription, then on success passes it to handlePaidOrder with profileId as
     * the server order id. A missing profileId or a failed acknowledge calls onConfirmFailed at
     * step 3.1, which reports state -3. Unlike consumePurchase, this path has no token-only
     * fallback.
     */
    private fun acknowledgePurchase(purchase: CopyPurchase, trackInfo: TrackInfo?) {
        val step = "3.1"
        Logger.e(
            TAG,
            "开始确认订阅, orderId: " + purchase.profileId + ", gpId: " + purchase.orderId + ", token: " + purchase.purchaseToken
        )

        BillingManager.acknowledgePurchase(purchase.purchaseToken, object : ResultListener {
            override fun onResult(rsp: Int, msg: String) {
                Logger.e(TAG, "onAcknowledgePurchaseResponse: rsp=$rsp, msg=$msg")
                if (rsp == 0) {
                    Logger.e(TAG, "订阅已确认, orderId: " + purchase.profileId)
                    val orderId = purchase.profileId
                    if (orderId != null) {
                        handlePaidOrder(orderId, purchase, trackInfo)
                    } else {
                        Logger.w(
                            TAG, "确认订阅，未找到后台的orderId, gpId: " +
                                    purchase.orderId
                        )
                        onConfirmFailed(
                            step, trackInfo, rsp, "确认订阅，未找到后台的orderId",
                            purchase
                        )
                    }
                } else {
                    Logger.e(TAG, "确认订阅失败，gpId: " + purchase.orderId)
                    onConfirmFailed(step, trackInfo, rsp, msg, purchase)
                }
            }
        })
    }

    /**
     * Consumes a one-time purchase; on success handlePaidOrder takes over, with profileId as the
     * server order id. Without a profileId it records a failure at step 3 and still sends the
     * token through confirmWithoutOrderId, so the caller may first see state -3 and later state 4.
     */
    private fun consumePurchase(purchase: CopyPurchase, trackInfo: TrackInfo?) {
        val step = "3"
        Logger.e(
            TAG,
            "开始消耗已购买项目, orderId: " + purchase.profileId + ", gpId: " + purchase.orderId + ", token: " + purchase.purchaseToken
        )

        BillingManager.consumePurchase(
            purchase.purchaseToken,
            object : PurchaseTokenListener {
                override fun onResult(rsp: Int, msg: String, purchaseToken: String) {
                    Logger.e(TAG, "onConsumeResponse: rsp=$rsp, msg=$msg")
                    if (rsp == 0) { // 消耗成功
                        Logger.e(TAG, "订单已消耗, orderId: " + purchase.profileId)
                        val orderId = purchase.profileId
                        if (orderId != null) {
                            handlePaidOrder(orderId, purchase, trackInfo)
                        } else {
                            Logger.w(
                                TAG, ("消耗订单，未找到后台的orderId, gpId: "
                                        + purchase.orderId)
                            )
                            onConfirmFailed(
                                step, trackInfo, rsp, "消耗订单，未找到后台的orderId",
                                purchase
                            )
                            confirmWithoutOrderId(purchase, trackInfo)
                        }
                    } else {
                        Logger.e(TAG, "订单消耗失败，gpId: " + purchase.orderId)
                        onConfirmFailed(step, trackInfo, rsp, msg, purchase)
                    }
                }
            })
    }

    /**
     * Records the order as paid but unconfirmed before any network call, saving both the id list
     * and the purchase, so retryUnissuedOrders or retryPay can confirm it after a failure or
     * restart. It then reports state 3. While WalletActivity reports paying, it ends with -4 and
     * leaves the order stored. Otherwise it confirms with callbacks on and fires the paid pixel
     * event when track info exists.
     */
    private fun handlePaidOrder(orderId: String, purchase: CopyPurchase, trackInfo: TrackInfo?) {
        pendingOrderIds.add(orderId)
        PurchaseCache.saveOrderIds(pendingOrderIds)

        PurchaseCache.saveConsumedPurchase(orderId, purchase)

        if (callbackRef != null) {
            val cb = callbackRef!!.get()
            if (cb != null) {
                cb.onPayResult(
                    3, trackInfo?.isInApp ?: true,
                    trackInfo?.orderId, trackInfo?.channelName
                )
            }
        }

        if (WalletActivity.isPaying()) {
            notifyPayFailed(trackInfo, -4)
        } else {
            confirmOrder(orderId, purchase, true, trackInfo)
            if (trackInfo != null) {
                AbstractPixelEvent.onOrderPaid(
                    trackInfo.bookId, orderId,
                    trackInfo.payMoney
                )
            }
        }
    }

    /**
     * Tells the server an order is paid, sending orderId, the first product id (empty when there
     * is none) and the token. An empty orderId, or a purchase from another package, is rejected
     * locally with code 2002: it only dismisses the loading and does not remove the stored order.
     * Success removes the order from storage, reports state 4 when callCallback is set, and posts
     * ChargeSuccessEvent. ConfirmOrderRetryPolicy is passed as the request's retry policy.
     */
    private fun confirmOrder(orderId: String, purchase: CopyPurchase, callCallback: Boolean, trackInfo: TrackInfo?) {
        Logger.e(TAG, "通知后台确认订单，orderId: $orderId")
        val step = "4"
        if (TextUtils.isEmpty(orderId) || !TextUtils.equals(
                purchase.packageName,
                Utils.getApp().getPackageName()
            )
        ) {
            val code = "2002"
            val errMsg = "package name not valid"
            Trackers.sendTrackData(
                GpResult(
                    trackInfo?.from,
                    trackInfo?.num.toString(),
                    "2",
                    step,
                    code,
                    errMsg,
                    orderId,
                    purchase.orderId,
                    purchase.purchaseToken,
                    trackInfo?.activityId
                )
            )

            Logger.e(
                TAG,
                "订单已确认，过滤非法 orderId: " + orderId + "，packageName：" + purchase.packageName
            )
            val callback = if (callbackRef != null) callbackRef!!.get() else null
            callback?.dismissPayLoading()
            return
        }

        val skuList = purchase.productList
        val productId = if (skuList != null && !skuList.isEmpty()) skuList.get(0) else ""
        RetrofitManager.request(PaymentApi::class.java,
            {
                val params = ConfirmOrderParams(orderId, productId, purchase.purchaseToken)
                it.postClientNotice(params)
            },
            { model: BaseModelNan ->
                Logger.e(TAG, "订单已确认，orderId: $orderId")
                removeOrder(orderId)
                val isInApp = trackInfo?.isInApp ?: true
                if (callCallback) {
                    val callback = if (callbackRef != null) callbackRef!!.get() else null
                    if (callback != null) {
                        callback.dismissPayLoading()
                        callback.onPayResult(
                            4,
                            isInApp,
                            trackInfo?.orderId,
                            trackInfo?.channelName
                        )
                    }
                }
                // The event receives the negation of isInApp.
                val event = ChargeSuccessEvent(!isInApp)
                EventBus.getDefault().post(event)
                Trackers.sendTrackData(
                    GpResult(
                        trackInfo?.from,
                        trackInfo?.num.toString(),
                        "1",
                        step,
                        model.status.toString(),
                        model.message,
                        orderId,
                        purchase.orderId,
                        purchase.purchaseToken,
                        trackInfo?.activityId
                    )
                )
            },
            { model: BaseModelNan ->
                Logger.error("GpBillingManager:确认订单失败, " + orderId + ", " + model.status + ", " + model.message)
                if (callCallback) {
                    notifyPayFailed(trackInfo, -4)
                }
                // Server status 77777 removes the stored order, so no retry path picks it up
                // again; any other status leaves it for retryUnissuedOrders.
                if (model.status == 77777) {
                    removeOrder(orderId)
                }
                Trackers.sendTrackData(
                    GpResult(
                        trackInfo?.from,
                        trackInfo?.num.toString(),
                        "2",
                        step,
                        model.status.toString(),
                        model.message,
                        orderId,
                        purchase.orderId,
                        purchase.purchaseToken,
                        trackInfo?.activityId
                    )
                )
            },
            onError = { e: Exception ->
                Logger.error("GpBillingManager:确认订单失败, " + orderId + ", " + e)
                if (callCallback) {
                    notifyPayFailed(trackInfo, -4)
                }
                Trackers.sendTrackData(
                    GpResult(
                        trackInfo?.from,
                        trackInfo?.num.toString(),
                        "2",
                        step,
                        "-1",
                        e.toString(),
                        orderId,
                        purchase.orderId,
                        purchase.purchaseToken,
                        trackInfo?.activityId
                    )
                )
            },
            retryPolicy = ConfirmOrderRetryPolicy::class.java
        )
    }

    /**
     * Fallback for a consumed purchase that has no server order id. It posts the package name,
     * first product id, token, original JSON and signature. Nothing is stored locally, so a failed
     * call is not retried by retryUnissuedOrders. Callbacks are notified on every outcome here,
     * and disableCache is set on this request.
     */
    private fun confirmWithoutOrderId(purchase: CopyPurchase, trackInfo: TrackInfo?) {
        Logger.error("[GpBillingManager] 通知后台确认订单（无orderId）")
        val step = "4"

        val skuList = purchase.productList
        val productId = if (skuList != null && !skuList.isEmpty()) skuList.get(0) else ""
        val params = GpTokenNotifyReq(
            "com.valvovia.fanread", productId, purchase.purchaseToken,
            purchase.originalJson, purchase.signature
        )
        RetrofitManager.request(
            PaymentApi::class.java,
            {
                it.postGoogleTokenNotice(params)
            },
            { model: BaseModelNan ->
                Logger.error("[GpBillingManager] 订单已确认（purchase_token方式），purchase.orderId: " + purchase.orderId)
                val callback = if (callbackRef != null) callbackRef!!.get() else null
                if (callback != null) {
                    callback.dismissPayLoading()
                    callback.onPayResult(
                        4, trackInfo?.isInApp ?: true,
                        trackInfo?.orderId, trackInfo?.channelName
                    )
                }
                // Posted with the no-argument constructor, unlike confirmOrder, which passes a
                // flag.
                EventBus.getDefault().post(ChargeSuccessEvent())
                Trackers.sendTrackData(
                    GpResult(
                        trackInfo?.from,
                        trackInfo?.num.toString(),
                        "1",
                        step,
                        model.status.toString(),
                        model.message,
                        "",
                        purchase.orderId,
                        purchase.purchaseToken,
                        trackInfo?.activityId
                    )
                )
            },
            { model: BaseModelNan ->
                Logger.error("GpBillingManager:确认订单失败, " + purchase.orderId + ", " + model.status + ", " + model.message)
                notifyPayFailed(trackInfo, -4)
                Trackers.sendTrackData(
                    GpResult(
                        trackInfo?.from,
                        trackInfo?.num.toString(),
                        "2",
                        step,
                        model.status.toString(),
                        model.message,
                        "",
                        purchase.orderId,
                        purchase.purchaseToken,
                        trackInfo?.activityId
                    )
                )
            },
            onError = { e: Exception ->
                Logger.error("GpBillingManager:确认订单失败, " + purchase.orderId + ", " + e)
                notifyPayFailed(trackInfo, -4)
                Trackers.sendTrackData(
                    GpResult(
                        trackInfo?.from,
                        trackInfo?.num.toString(),
                        "2",
                        step,
                        "2005",
                        e.toString(),
                        "",
                        purchase.orderId,
                        purchase.purchaseToken,
                        trackInfo?.activityId
                    )
                )
            },
            retryPolicy = ConfirmOrderRetryPolicy::class.java,
            disableCache = true
        )
    }

    /**
     * Removes the order from the in-memory list, from the saved list and from the cached
     * purchases.
     */
    private fun removeOrder(orderId: String) {
        pendingOrderIds.remove(orderId)
        PurchaseCache.saveOrderIds(pendingOrderIds)
        PurchaseCache.removeConsumedPurchase(orderId)
    }

    /**
     * Retry schedule for confirm requests. onRequestFinish returns -1 for every result. Errors
     * return 2, 5 and 8 in turn, then -1 from the fourth error on. A fresh instance starts again
     * from index -1.
     */
    class ConfirmOrderRetryPolicy : RetryPolicy<BaseModelNan> {
        private val retryCodes = intArrayOf(2, 5, 8)
        private var retryIndex = -1
        override fun onRequestFinish(result: BaseModelNan): Int {
            return -1
        }

        override fun onRequestError(e: Exception): Int {
            var nextCode = -1
            // Trace: retryIndex goes from -1 to 0 and returns 2, to 1 and returns 5, then to 2 and
            // returns 8. At 2 the test 2 < 2 fails, so every later error logs and returns -1. The
            // branch already bounds the index, so coerceAtMost never changes it.
            if (retryIndex < retryCodes.size - 1) {
                ++retryIndex
                Logger.warning("GpBillingManager:第 " + retryIndex + " 次重试")
                nextCode = retryCodes[retryIndex.coerceAtMost(retryCodes.size - 1)]
            } else {
                Logger.error("GpBillingManager:确认订单失败，不再重试")
            }
            return nextCode
        }
    }

    /**
     * Message for a Play services status code; any exception yields an empty string.
     */
    private fun getErrorMessage(errorCode: Int): String {
        var error = ""
        try {
            error = GoogleAuthImpl.getErrorMessage(errorCode)
        } catch (ignored: Exception) {
        }

        return error
    }

    /**
     * Every caller here treats 0 as available. Any exception leaves -1000, so the device then
     * reads as unsupported.
     */
    private fun checkGoogleService(): Int {
        var error = -1000
        try {
            error = GoogleAuthImpl.isPlayServicesAvailable(Utils.getApp())
        } catch (ignored: Exception) {
        }

        return error
    }

    /**
     * Records code 3000 together with the services status and, when asked, posts a toast on the
     * main thread.
     */
    private fun reportConnectFailure(code: Int, error: String, needTips: Boolean) {
        Trackers.sendTrackData(GpConnect(3000, "not support gp", code, error))

        if (needTips) {
            mainHandler.post { ToastHelper.showRes(R.string.hb) }
        }
    }

    /**
     * True only when BillingManager reports the purchase's first product as subscribed. A null or
     * empty product list counts as one-time.
     */
    private fun isSubscription(purchase: CopyPurchase): Boolean {
        if (!purchase.productList.isNullOrEmpty()) {
            if (BillingManager.isSubscribed(purchase.productList!![0])) {
                return true
            }
        }
        return false
    }

    /**
     * Ends a waiting payment after a connection or product-details failure. It clears
     * fetchingProduct, reports -2 with the Google response for the toast, and records the step.
     * Without a PendingPay nothing is reported, as with the silent startup connection.
     */
    private fun onPadPayFailed(paddingPay: PendingPay?, step: String, rsp: String, msg: String, googlePaymentRsp: Int?) {
        if (paddingPay != null) {
            fetchingProduct = false
            notifyPayFailed(paddingPay.trackInfo, -2, googlePaymentRsp)
            Trackers.sendTrackData(
                GpResult(
                    paddingPay.trackInfo.from,
                    paddingPay.trackInfo.num, "2", step, rsp,
                    msg, paddingPay.order.orderId,
                    null, null, paddingPay.trackInfo.activityId
                )
            )
        }
    }

    /**
     * True when Firebase services exist and the Play services check returns 0.
     */
    private val isGpSupported: Boolean
        get() {
            if (!FirebaseServiceHolder.isAvailable()) return false
            return checkGoogleService() == 0
        }

    /**
     * Starts a purchase. It checks support, stores the callback as the current one, and asks the
     * server to create an order; on success it reports state 1 and calls startPay. Failures before
     * the flow opens report state -1 through onCreateOrderFailed, while a response with no data
     * only dismisses the loading.
     */
    fun createOrderAndPay(
        activity: Activity, payment: PaymentItem, callback: PayCallback2, bookId: Long?,
        fromApp: String, chapterId: String?, hideAd: Boolean = false
    ) {
        // An empty fromApp falls back to the payment's own source.
        var from = fromApp
        if (TextUtils.isEmpty(fromApp)) {
            from = payment.from
        }

        Logger.e(
            TAG, "createOrderAndPay fromApp = " + fromApp + " payment=" +
                    payment + " "
        )

        // An unsupported device gets a toast and state -1 before the loading is shown and before
        // the callback is stored.
        if (!isGpSupported) {
            Logger.e(TAG, "开始支付失败，不支持谷歌支付")
            ToastHelper.showRes(R.string.hb)
            onCreateOrderFailed(callback, payment, "2000", "not support gp", from)
            return
        }

        Logger.e(TAG, "开始支付")
        callback.showPayLoading()

        // Replaces any earlier callback, so later reports for an older purchase still in progress
        // go to this caller.
        callbackRef = WeakReference(callback)
        RetrofitManager.request(
            PaymentApi::class.java,
            {
                // The order type is 2 with a book and 1 without. chapterId is null when empty;
                // otherwise it is parsed with toInt, which throws on non-numeric text.
                val payParams = CreateOrderParams(
                    payment.paymentId,
                    if (bookId != null) 2 else 1, bookId,
                    if (!chapterId.isNullOrEmpty()) chapterId.toInt() else null
                )
                // Ad-removal purchases go to a separate endpoint with hideAd set to 1. Other
                // purchases set isSub to 0 when the payment lacks a subscription type, and to 1
                // otherwise.
                if (hideAd) {
                    val params = payParams.copy(hideAd = 1)
                    it.createHideAdPayment(params)
                } else {
                    val params = payParams.copy(
                        isSub = if (payment.isSubTypeMissing) 0 else 1,
                        isRetention = payment.retention
                    )
                    it.createPayment(params)
                }
            },
            { model: BaseModel<CreateOrderModel> ->
                val orderModel = model.data
                if (orderModel != null) {
                    Logger.e(
                        TAG, "create order success, orderId: "
                                + orderModel.orderId + ", productId: " + orderModel.productId
                    )
                    AbstractPixelEvent.onOrderCreated(
                        bookId, orderModel.orderId,
                        payment.price
                    )
                    // isInApp comes from isSubTypeMissing, so a payment without a subscription
                    // type is bought as PRODUCT_IN_APP and any other as PRODUCT_SUBS.
                    val trackInfo = TrackInfo(
                        payment.coins.toString(),
                        from,
                        payment.isSubTypeMissing,
                        payment.activityId,
                        orderModel.orderId,
                        bookId,
                        payment.price,
                        payment.channelName
                    )
                    //调取支付
                    callback.onPayResult(
                        1, trackInfo.isInApp, orderModel.orderId, payment
                            .channelName
                    )
                    startPay(
                        activity,
                        if (trackInfo.isInApp
                        ) "PRODUCT_IN_APP"
                        else "PRODUCT_SUBS",
                        orderModel, trackInfo
                    )
                } else {
                    callback.dismissPayLoading()
                    Logger.e(TAG, "createOrder fail, no data")
                }
            },
            { model: BaseModel<CreateOrderModel> ->
                Logger.e(TAG, "createOrder fail, " + model.code + ", " + model.msg)
                ToastHelper.showRes(R.string.ha)
                onCreateOrderFailed(callback, payment, model.code.toString(), model.msg, from)
            },
            onError = { e: Exception ->
                Logger.e(TAG, "createOrder error, $e")
                ToastHelper.showRes(R.string.ha)
                onCreateOrderFailed(
                    callback, payment, "-1",
                    e.toString(), from
                )
            })
    }

    /**
     * Reports state -1 with no orderId and records the failure at step 1.
     */
    private fun onCreateOrderFailed(callback: PayCallback2, payment: PaymentItem, code: String, msg: String?, from: String) {
        val step = "1"
        callback.dismissPayLoading()
        callback.onPayResult(
            -1,
            payment.isSubTypeMissing,
            null,
            payment.channelName
        )
        Trackers.sendTrackData(
            GpResult(
                from, payment.coins.toString(),
                "2", step, code, msg,
                null, null, null, payment
                    .activityId
            )
        )
    }

    /**
     * Used when an acknowledge or consume fails or lacks an order id. It reports -3 with rsp for
     * the toast and records the step. On the missing-id path rsp is 0, which falls to the default
     * toast string.
     */
    private fun onConfirmFailed(step: String, trackInfo: TrackInfo?, rsp: Int, msg: String?, purchase: CopyPurchase) {
        notifyPayFailed(trackInfo, -3, rsp)
        Trackers.sendTrackData(
            GpResult(
                trackInfo?.from,
                trackInfo?.num.toString(),
                "2",
                step,
                rsp.toString(),
                msg,
                purchase.profileId,
                purchase.orderId,
                purchase.purchaseToken,
                trackInfo?.activityId
            )
        )
    }

    /**
     * States sent to onPayResult in this file: 1 order created, 2 flow returned success, 3
     * purchase consumed or acknowledged (also sent for a purchase not in the paid state), 4 server
     * confirmed, -1 order creation failed, -2 launch failed, -3 confirm or acknowledge failed or a
     * recharge in progress, -4 server confirmation failed or deferred or an rsp 7 result, 5
     * cancelled.
     */
    interface PayCallback2 {
        fun onGetProductInfo(channel: String)
        fun onPayResult(state: Int, isInApp: Boolean, orderId: String?, paymentMethod: String?)
        fun showPayLoading()
        fun dismissPayLoading()
    }
}
