/*
 * Base fragment that hosts a WebView and answers the page's JsBridge callbacks for navigation,
 * permissions, payments, login and tracking. Every message back to the page is built the same way:
 * an Action wraps a named command and its data, Gson turns it into JSON, and the WebView loads it
 * as a javascript: URL that calls sendJsInfo. Payments start in startPay, which remembers the
 * PaymentItem in a companion field shared by every instance and hands off to GpBillingManager.
 * GpBillingManager later reports through onPayResult or the third-party callbacks. A login
 * listener is registered in onCreate and removed in onDestroy, so each login success is pushed to
 * the page. JS alert and confirm results are held by two dialogs that are built lazily.
 */
package com.valvovia.canread.web.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.JsResult
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.base.BaseFragment
import com.valvovia.canread.login.LoginCallback
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.login.SignActivity
import com.valvovia.canread.main.guide.SignTaskController
import com.valvovia.canread.setting.feedback.FeedbackActivity
import com.valvovia.canread.start.BannerManager
import com.valvovia.canread.wallet.WalletActivity
import com.valvovia.canread.wallet.WalletHelper
import com.valvovia.canread.web.BaseWebActivity
import com.valvovia.canread.web.JsBridge
import com.valvovia.canread.web.WebChargeActivity
import com.valvovia.canread.web.WebDialogActivity
import com.valvovia.fanread.EntranceActivity
import com.valvovia.plugin.pay.ChargeSuccessEvent
import com.valvovia.plugin.pay.GpBillingManager
import com.valvovia.plugin.pay.PaymentItem
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginInfo
import com.valvovia.user.LoginStorage
import com.valvovia.util.IntentUtil
import com.welbefen.util.ProguardDefense
import logging.Logger
import pixel.AbstractPixelEvent
import androidx.viewbinding.ViewBinding
import request.RequestCodes
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import org.json.JSONObject

abstract class BaseWebFragment<T: ViewBinding>: BaseFragment<T>(), JsBridge.JsCallback, GpBillingManager.PayCallback2, LoginCallback {
    abstract fun getWebView(): WebView?
    abstract fun initWebView()
    abstract fun getUserId(): Long?
    abstract fun showTitle(title: String)
    abstract fun reloadContent()


    private var pendingOrderId = ""

    protected var paySource = ""

    /**
     * Set to true when getPermission sends the user to the app settings screen; the getter and
     * setter let the host check and clear it when the user comes back.
     */
    private var permissionSettingsRequested = false

    /**
     * Built on first access, and only if the fragment has a context then; the lazy result is fixed
     * after that, so a null from a detached fragment stays null. The flag records that the dialog
     * exists so onDestroy can skip touching the lazy.
     */
    private val dialogOneButton by lazy {
        context?.let {
            oneButtonDialogShown = true
            OneButtonDialog(it)
        }
    }

    private val dialogTwoButton by lazy {
        context?.let {
            twoButtonDialogShown = true
            TwoButtonDialog(it)
        }
    }

    protected var lastUpdateTime = -1L

    private var paySucceeded = false
    private var reviewPending = false
    private var oneButtonDialogShown = false
    private var twoButtonDialogShown = false

    /**
     * Kept in the companion, so it is shared by all fragments: the most recent startPay from any
     * instance decides the coins and bonus that onPayResult reports.
     */
    companion object {
        private var currentPayment: PaymentItem? = null
    }

    open fun setPaySucceeded(value: Boolean){
        paySucceeded = value
    }

    fun setReviewPending(value: Boolean) {
        reviewPending = value
    }

    fun isPermissionSettingsRequested(): Boolean = permissionSettingsRequested

    fun setPermissionSettingsRequested(value: Boolean) {
        permissionSettingsRequested = value
    }

    fun closeLoading() {
        closeLoad2()
    }

    /**
     * The JsResult is confirmed when the dialog is dismissed, which releases the page's blocked
     * alert call.
     */
    fun showOneButtonDialog(result: JsResult, message: String){
        dialogOneButton?.let {
            it.result = result
            it.content = message
            it.show()
        }
    }

    /**
     * A confirm button confirms the result; cancel or any other dismissal cancels it.
     */
    fun showTwoButtonDialog(result: JsResult, message: String){
        dialogTwoButton?.let {
            it.result = result
            it.setTitle("Tips")
            it.content = message
            it.show()
        }
    }

    fun sendPermissionState() {
        // The page receives 1 when notifications are allowed and 0 otherwise.
        val granted = if (PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS)) 1 else 0
        val permissionState = BaseWebActivity.PermissionState(granted)
        val command = BaseWebActivity.Action("updatePermission", permissionState)
        val send = "javascript:sendJsInfo(${GsonUtils.toJson(command)})"
        getWebView()?.loadUrl(send)
    }

    fun sendLoginInfo(loginInfo: LoginInfo) {
        // Login state 2 counts as a visitor and overrides the stored login type; for example, uid
        // 5 and session "s" send
        // {"action":"updateUser","data":{"uid":5,"sid":"s","loginType":"visitor","isFirstLogin":false}}.
        val isVisitor = LoginController.getLoginState() == 2
        val data = UpdateUser(
            loginInfo.uid,
            loginInfo.session,
            if (isVisitor) "visitor" else LoginStorage.getLoginType(),
            loginInfo.firstLogin
        )
        val command = Action("updateUser", data)
        val send = "javascript:sendJsInfo(${GsonUtils.toJson(command)})"
        getWebView()?.loadUrl(send)
    }

    /**
     * 发送Reviews Result
     */
    open fun onReviewsResult(status: Int = 1) {
        // Reuses the AdResult shape, so errorCode defaults to 0 and errorMsg defaults to null.
        val data = AdResult(status)
        val command = Action("onReviewsResult", data)
        val send = "javascript:sendJsInfo(${GsonUtils.toJson(command)})"
        getWebView()?.loadUrl(send)
    }

    open fun sendAdResult(status: Int, errorCode: Int?, errorMsg: String?) {
        val data = AdResult(status, errorCode, errorMsg)
        val command = Action("onAdResult", data)
        val send = "javascript:sendJsInfo(${GsonUtils.toJson(command)})"
        getWebView()?.loadUrl(send)
    }

    fun sendPayResult(status: Int, coins: Int, bonus: Int, orderId: String?, paymentMethod: String?) {
        val data = PayResult(status, coins, bonus, orderId, paymentMethod)
        val command = Action("onPayResult", data)
        val send = "javascript:sendJsInfo(${GsonUtils.toJson(command)})"
        getWebView()?.loadUrl(send)
    }

    /**
     * 发送任务更新
     */
    open fun onTaskUpdate() {
        // An empty map, so the command carries empty data and only tells the page to refresh its
        // tasks.
        val data = HashMap<String, Any>()
        val command = Action("updateTask", data)
        val send = "javascript:sendJsInfo(${GsonUtils.toJson(command)})"
        getWebView()?.loadUrl(send)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with removeListener in onDestroy, so login events reach this fragment only while
        // it exists.
        LoginController.addListener(this)
        pendingOrderId = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        LoginController.removeListener(this)
        closeLoad2()
        // Checking the flag first avoids creating a dialog only to dismiss it; dismissing also
        // settles any pending JsResult.
        if (oneButtonDialogShown) dialogOneButton?.let { it.dismiss() }
        if (twoButtonDialogShown) dialogTwoButton?.let { it.dismiss() }
    }

    override fun updateCoins() {
        EventBus.getDefault().post(ChargeSuccessEvent())
    }

    override fun toTopUp() {
        context?.let {
            WebDialogActivity.showCharge(it, null,"2", "2")
        }
    }

    override fun toTodaySign() {
        SignTaskController.checkAndShowDialog(false, false)
    }

    override fun toMembership() {
        //VIP充值页
        val activity = context
        // The membership screen opens only when the host is a BaseActivity; otherwise the call
        // does nothing.
        if(activity !is BaseActivity<*>) return
        WebChargeActivity.showMembership(activity, "web_task_center", "3")
    }

    override fun toMall() {
        val activity = activity
        // Inside EntranceActivity the fragment just switches to tab 0; anywhere else it starts
        // EntranceActivity on tab 0.
        if (activity is EntranceActivity) {
            activity.selectTab(0)
        } else {
            val context = context
            if (context != null) {
                EntranceActivity.startActivity(context, 0)
            }
        }
    }

    override fun getPermission() {
        // If notifications are already granted, the page is simply told the current state.
        if (PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            sendPermissionState()
            return
        }
        val activity = context
        if (activity !is BaseActivity<*>) return
        // shouldShowRequestPermissionRationale returns false both before the first request and
        // after a permanent denial, so either case goes to app settings and sets the flag for the
        // return trip.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)){
            setPermissionSettingsRequested(true)
            BannerManager.openAppSettings(activity)
            return
        }
        // The runtime request exists only from API 33, so older versions request nothing here; the
        // result goes to the activity under a fresh request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), RequestCodes.next())
    }

    override fun startReviews() {
        // Nothing to do in base implementation.
    }

    override fun startPay(payment: PaymentItem) {
        // Stored before the billing call so that the later onPayResult can read coins, bonus and
        // price.
        currentPayment = payment
        val activity = activity
        if (activity is BaseActivity<*>) {
            GpBillingManager.createOrderAndPay(activity, payment, this, getUserId(), "", paySource)
        }
    }

    override fun showPayLoading() {
        showLoad2()
    }

    override fun dismissPayLoading() {
        closeLoad2()
    }

    override fun toLoginType() {
        val isVisitor = LoginController.getLoginState() == 2
        // Uses the same visitor rule as sendLoginInfo.
        val loginType = LoginType((if (isVisitor) "visitor" else LoginStorage.getLoginType()))
        val command = Action("loginType", loginType)
        val send = "javascript:sendJsInfo(${GsonUtils.toJson(command)})"
        getWebView()?.loadUrl(send)
    }

    override fun toAddEvent(eId: String, eType: String, eInfo: JSONObject) {
        Trackers.sendTrackData(eInfo, eId, eType)
    }


    override fun toSubscriptions(){
        val activity = context
        if(activity !is BaseActivity<*>)return
        IntentUtil.openUrl(activity,"https://myaccount.google.com/subscriptions")
    }

    override fun toRefreshOrder(orderId:String?){
        GpBillingManager.retryPay(this,orderId)
    }

    /**
     * 跳转账号界面
     */

    override fun toToLogin(){
        context?.let {
            SignActivity.launch(it)
        }
    }

    override fun toToDetails(){
        context?.let { WalletActivity.start(it, 2) }
    }
    override fun toPayInfo(){
    }

    override fun toFeedback(){
        context?.let { FeedbackActivity.start(it) }
    }


    override fun startAd(times: Int, rewards: String, rewardTaskType: Int, site: String) {
    }


    override fun onPayResult(
        state: Int,
        isInApp: Boolean,
        orderId: String?,
        paymentMethod: String?
    ) {
        // Coins and bonus stay 0 when no payment was started.
        Log.e("GpBillingManager","State: "+state)
        var coins = 0
        var bonus = 0
        var price: String? = ""
        if (null != currentPayment) {
            coins = currentPayment!!.coins
            bonus = currentPayment!!.bonus
            price = currentPayment!!.price.toString()
        }
        // Billing states map to page statuses: 4 becomes 1, -1 and -2 become 0, and -3 and -4
        // become 2. For example, state -3 with a payment of 100 coins and 20 bonus sends status 2
        // with 100 and 20, and then posts a WalletHelper event. Any other state sends nothing.
        when (state) {
            4 -> {
                sendPayResult(1, coins, bonus, orderId, paymentMethod)
                val df = DecimalFormat("0.##")
                runCatching {
                    df.format(price!!.toDouble().div(100))
                }
            }
            -2, -1 -> {
                sendPayResult(0, coins, bonus, orderId, paymentMethod)
                EventBus.getDefault().post(WalletHelper())
            }
            -4, -3 -> {
                sendPayResult(2, coins, bonus, orderId, paymentMethod)
                EventBus.getDefault().post(WalletHelper())
            }
            else -> {
            }
        }
    }


    override fun onTPPPayStart(orderId: String?, price: Double) {
        Logger.e("GpBillingManager", "开始支付")
        // The price is scaled by 0.01 before it is reported, so 499 is sent as 4.99.
        val d = 0.01 * price

        // Send orderId Pixel Points
        AbstractPixelEvent.sendPayCreatedEventPixel(getUserId(), orderId, d)
    }

    override fun onTPPPayResult(status: Int, orderId: String?, price: Double) {

        // Only status 1 marks the payment as succeeded, refreshes coins through ChargeSuccessEvent
        // and sends the pixel; statuses 0 and 2 and any others are only logged.
        when (status) {
            1 -> {
                setPaySucceeded(true)
                EventBus.getDefault().post(ChargeSuccessEvent())
                val d = 0.01 * price
                // tpp支付成功时，发送Pixel Points
                AbstractPixelEvent.sendEventPixel(getUserId(), orderId, d)
                Logger.log(" tpp支付成功")
            }

            0 -> {
                Logger.log(" tpp待支付")
            }
            2 -> {
                Logger.log(" tpp支付失败")
            }
          else -> {
              Logger.log(" tpp支付其他情况发生")
          }
        }
    }

    override fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
        super.onLoginSuccessed(loginState, useCache, loginInfo)
        // Runs after the base handling, then pushes the new user data into the page.
        sendLoginInfo(loginInfo)
    }


    /**
     * The envelope for every page message: Gson writes it as {"action":...,"data":...}, and data
     * can be any serializable type.
     */
    class Action<T>(
        val action: String,
        val data: T
    ): ProguardDefense

    data class LoginType(
        val loginType: String
    ): ProguardDefense

    data class AdResult(
        val status: Int,
        val errorCode: Int? = 0,
        val errorMsg: String? = null
    ): ProguardDefense

    /**
     * Property names become JSON keys, so the page reads the payment method as payment_method.
     */
    data class PayResult(
        val status: Int,
        val coins: Int,
        val bonus: Int,
        val orderId: String?,
        val payment_method: String?
    ): ProguardDefense

    data class UpdateUser(
        val uid: Long,
        val sid: String,
        val loginType: String,
        val isFirstLogin: Boolean
    ): ProguardDefense
}
