/*
 * Receives JSON messages from page JavaScript through sendNativeInfo, parses them in a coroutine
 * on the given scope and pushes them into a shared flow. A collector started in init on the main
 * dispatcher reads that flow and maps the "action" string to a handler. The handler reads optional
 * fields from "data", fills in defaults and forwards them to the JsCallback. While callback is
 * null, actions are consumed but do nothing, and unknown or missing actions are ignored. Because
 * the shared flow keeps no replay, a message emitted before the collector subscribes is lost, and
 * cancelling the scope stops both parsing and dispatch.
 */
package com.valvovia.canread.web

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.GsonUtils
import com.valvovia.plugin.pay.PaymentItem
import com.valvovia.util.withThreadName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

class JsBridge(private val scope: CoroutineScope) {
    val bridge: String
        get() = "android"

    /**
     * Set by the host screen; while it is null, every parsed action is consumed without effect.
     */
    var callback: JsCallback? = null

    var from: String? = ""

    /**
     * With no replay and no extra capacity, emit suspends the parsing coroutine until the
     * collector takes the value, and drops the value if nobody is collecting yet.
     */
    internal val actionFlow = MutableSharedFlow<JSONObject>()

    /**
     * @param msg
     * action string
     * data JSONObject?
     */
    @JavascriptInterface
    fun sendNativeInfo(msg: String) {
        Logger.info(withThreadName("JsBridge：$msg"))
        // WebView calls this on its own bridge thread, not the main thread. Text that isn't a JSON
        // object is dropped inside the launched coroutine, so nothing is emitted.
        if (msg.isBlank()) return
        /**
         * 此处未指定线程coroutineContext参数，在[scope]所在的线程中解析并发送数据。
         */
        scope.launch {
            val data = try {
                JSONObject(msg)
            } catch (e: JSONException) {
                // Malformed JSON ends only this coroutine; later messages are still parsed.
                return@launch
            }
            actionFlow.emit(data)
        }
    }

    private inner class ActionCollector : FlowCollector<JSONObject> {
        /**
         * 在scope中于主线程收集，业务在主线程中执行。
         */
        override suspend fun emit(value: JSONObject) {
            dispatchAction(value)
        }

        private fun dispatchAction(action: JSONObject) {
            // optString gives an empty string when "action" is absent, which matches no branch,
            // and optJSONObject gives null when "data" is missing or not an object, so every
            // handler below must accept a null data.
            val act = action.optString("action")
            val data = action.optJSONObject("data")
            when (act) {
                "startAppReviews" -> actionStartReviews()//调用评价弹框
                "playAppAd" -> actionPlayAd(data)//播放广告
                "onGoTopUp" -> actionToTopUp()//跳转充值页
                "onGoLogin" -> actionToLogin()//跳转登录页
                "setTitleBar" -> actionTitleBar(data)//设置toolbar
                "setTitle" -> actionTitle(data)//设置toolbar标题
                "onSignToday" -> actionTodaySign()//跳转签到页
                "getPermission" -> actionGetPermission()//获取权限
                "onGoDetails" -> actionToDetails()//跳转详情页
                "onGoMembership" -> actionToMembership()//跳转会员中心页
                "onGoSubscriptions" -> actionToSubscriptions() //跳转订阅列表页
                "onGoFeedback" -> actionToFeedback()//跳转反馈页
                "onGoMall" -> actionToMall()//跳转商城
                "startPay" -> actionPay(data) //run pay services
                "getPaymentInfo" -> actionPayInfo()
                "finishWeb" -> actionFinish()//关闭当前Activity
                "onRefreshFailOrder" -> actionRefreshOrder(data) //刷新失败订单
                "loginType" -> actionLoginType()
                "startTPP" -> actionStartTPP(data) //Tpp支付
                "notifyAppPpStatus" -> actionTPPResult(data) //Tpp支付结果
                "notifyAppCoins" -> actionNotifyCoins() //更新金币
                "onEventAdd" -> actionAddEvent(data) // 上报埋点
                else -> {
                }
            }
        }
    }

    /**
     * This must stay below the actionFlow declaration, which is initialized first in declaration
     * order. Collected in [scope] on the main thread, so it ends when the scope is cancelled.
     */
    init {
        scope.launch(Dispatchers.Main) {
            // buffer() lets emitters go on while a slow handler runs on the main thread; the
            // single collector still handles messages in arrival order.
            actionFlow.buffer().collect(ActionCollector())
        }
    }

    protected fun actionToLogin() {
        callback?.toToLogin()
    }

    protected fun actionToMembership() {
        callback?.toMembership()
    }

    protected fun actionToFeedback() {
        callback?.toFeedback()
    }

    protected fun actionToTopUp() {
        callback?.toTopUp()
    }

    protected fun actionToDetails() {
        callback?.toToDetails()
    }

    protected fun actionToMall() {
        callback?.toMall()
    }

    protected fun actionToSubscriptions() {
        callback?.toSubscriptions()
    }

    fun actionStartReviews() {
        callback?.startReviews()
    }

    fun actionTodaySign() {
        callback?.toTodaySign()
    }

    fun actionNotifyCoins(){
        callback?.updateCoins()
    }

    private fun actionFinish() {
        callback?.finishActivity()
    }

    private fun actionRefreshOrder(data: JSONObject?) {
        callback?.toRefreshOrder(data?.optString("orderId"))
    }

    private fun actionTitleBar(data: JSONObject?) {
        // A missing data object and a missing status key both give 1.
        val status = data?.optInt("status", 1) ?: 1
        callback?.setTitleBar(status)
    }

    private fun actionTitle(data: JSONObject?) {
        data?.let {
            callback?.setTitle(it.optString("title"))
        }
    }

    private fun actionTPPResult(data: JSONObject?) {
        // Defaults differ by case: no data gives status 3, while data without payment_status gives
        // 0. For example, {"flow_no":"a1"} yields onTPPPayResult(0, "a1", 0.0), and flow_no is
        // null only when data itself is null.
        val paymentStatus = data?.optInt("payment_status", 0) ?: 3
        val flowOn = data?.optString("flow_no")
        val price = data?.optDouble("amount", 0.0) ?: 0.0
        callback?.onTPPPayResult(paymentStatus, flowOn, price)
    }

    private fun actionStartTPP(data: JSONObject?) {
        // With data but no flow_no key, optString gives an empty string rather than null. The
        // price is read from "price", unlike the "amount" key used for results.
        val flowOn = data?.optString("flow_no")
        val price = data?.optDouble("price", 0.0) ?: 0.0
        callback?.onTPPPayStart(flowOn, price)
    }

    private fun actionLoginType() {
        callback?.toLoginType()
    }

    private fun actionPlayAd(data: JSONObject?) {
        // Each field falls back on its own, so {"times":3} becomes startAd(3, "0Bonus", 0,
        // "android"), with the "from" key supplying the task type.
        val times = data?.optInt("times", 1) ?: 1
        val rewards = data?.optString("rewards", "0Bonus") ?: "0Bonus"
        val taskType = data?.optInt("from", 0) ?: 0
        val site = data?.optString("site", "android") ?: "android"
        callback?.startAd(times, rewards, taskType, site)
    }

    private fun actionGetPermission() {
        callback?.getPermission()
    }

    private fun actionPay(data: JSONObject?) {
        if (data != null) {
            var payment: PaymentItem? = null
            try {
                // The whole data object is mapped onto PaymentItem by Gson. Any exception leaves
                // payment null, so startPay is not called.
                payment = GsonUtils.fromJson(data.toString(), PaymentItem::class.java)
            } catch (e: Exception) {

            }
            if (payment != null) {
                callback?.startPay(payment)
            }
        }
    }

    private fun actionAddEvent(data: JSONObject?) {
        val eid = data?.optString("eid", "") ?: ""
        val eType = data?.optString("md_etype", "") ?: ""
        val eInfo = data?.optJSONObject("md_einfo")
        // All three fields are required. An empty eid or md_etype, or an md_einfo that is not an
        // object, logs an error instead of forwarding.
        if (eid.isNotEmpty() && eType.isNotEmpty() && eInfo != null) {
            callback?.toAddEvent(eid, eType, eInfo)
        } else {
            Logger.error("h5 action add event log fail")
        }
    }

    private fun actionPayInfo() {
        callback?.toPayInfo()
    }

    /**
     * Implemented by the host screen; its methods run on the main thread, from the collector
     * started in init, one action at a time.
     */
    interface JsCallback {
        //结束当前Activity
        fun finishActivity()

        //跳转到充值页
        fun toTopUp()

        //跳转反馈页
        fun toFeedback()

        //跳转签到列表页
        fun toTodaySign()

        //跳转登录
        fun toToLogin()

        //跳转详情页
        fun toToDetails()

        //跳转会员中心
        fun toMembership()

        //跳转订阅列表页
        fun toSubscriptions()

        //跳转商店
        fun toMall()

        //更新title
        fun setTitle(title: String)

        //设置toolbar状态
        fun setTitleBar(status: Int)

        //获取权限
        fun getPermission()

        //播放广告
        fun startAd(times: Int, rewards: String, rewardTaskType: Int, site: String)

        //跳转支付侧
        fun startPay(payment: PaymentItem)

        //获取支付信息
        fun toPayInfo()

        //跳转到评价
        fun startReviews()

        //刷新订单
        fun toRefreshOrder(orderId: String?)

        fun toLoginType()

        fun toAddEvent(eId: String, eType: String, eInfo: JSONObject)

        /**
         * orderId carries the page's flow_no value.
         */
        fun onTPPPayStart(orderId: String?, price: Double)

        fun onTPPPayResult(status: Int, orderId: String?, price: Double)

        fun updateCoins()
    }
}
