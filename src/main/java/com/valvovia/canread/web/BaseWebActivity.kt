/*
 * Base for screens that host a web page and act as its native side: the page calls the JsBridge
 * callback methods to open screens, start purchases, log events or ask for login data. The
 * activity answers by wrapping a payload in an Action, serializing it with Gson and running it
 * through the page's sendJsInfo function. It listens for login updates between onCreate and
 * onDestroy. It keeps the payment in flight in the companion between startPay and the billing
 * callback. It also builds two dialogs on demand, which answer the page's JavaScript dialogs
 * through a JsResult.
 */
package com.valvovia.canread.web

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.JsResult
import android.webkit.WebView

import androidx.core.app.ActivityCompat

import androidx.viewbinding.ViewBinding
import pixel.AbstractPixelEvent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.login.LoginCallback
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.login.SignActivity
import com.valvovia.canread.main.guide.SignTaskController
import com.valvovia.canread.net.RechargeBtnClickEvent
import com.valvovia.canread.setting.feedback.FeedbackActivity
import com.valvovia.canread.start.BannerManager
import com.valvovia.canread.wallet.WalletActivity
import com.valvovia.canread.wallet.WalletHelper
import com.valvovia.canread.web.fragment.BaseWebFragment
import com.valvovia.common.ServerUrls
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
import request.RequestCodes
import org.greenrobot.eventbus.EventBus

import java.text.DecimalFormat

import org.json.JSONObject

abstract class BaseWebActivity<T : ViewBinding> : BaseActivity<T>(),
    JsBridge.JsCallback, GpBillingManager.PayCallback2, LoginCallback {

    /**
     * Set when the user is sent to the app settings screen for the notification permission instead
     * of a system prompt.
     */
    var isPermissionRequest = false
    var needFinishFilter = false

    abstract fun showNetError()
    abstract fun hideNetError()
    abstract fun setWebTitle(title: String?)

    /**
     * These flags are set inside the lazy initializers below, so onDestroy can dismiss a dialog
     * that exists without creating one just to dismiss it.
     */
    private var oneCreated = false
    private var twoCreated = false

    abstract val webView: WebView
    abstract val currentBookId: Long?

    private val dialogOneButton by lazy {
        oneCreated = true
        OneButtonDialog(this)
    }

    private val dialogTwoButton by lazy {
        twoCreated = true
        TwoButtonDialog(this)
    }

    var fromForWeb: String = ""
    var chapterId: String = ""
    var bookId: Long = -1


    fun doFinishFilter() {
        closeLoad()
        finish()
    }

    abstract override fun onGetProductInfo(productInfo: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginController.addListener(this)

        // A missing extra falls back to an empty string, so the field is never null.
        fromForWeb = intent.getStringExtra("fromForWeb") ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate, so the login controller stops calling back
        // into a destroyed activity.
        LoginController.removeListener(this)
        closeLoad()
        if (oneCreated) {
            dialogOneButton.dismiss()
        }
        if (twoCreated) {
            dialogTwoButton.dismiss()
        }
    }

    override fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
        super.onLoginSuccessed(loginState, useCache, loginInfo)
        updateUser(loginInfo)
    }

    private fun isHideAdUrl(): Boolean {
        val curUrl = webView.url
        // A null URL gives false.
        return curUrl?.contains(ServerUrls.hidAdUrl) == true
    }

    open fun onAdResult(state: Int, errorCode: Int? = -1, errorMsg: String? = null) {
        val action = BaseWebFragment.Action(
            "onAdResult",
            BaseWebFragment.AdResult(
                state,
                errorCode,
                errorMsg
            )
        )
        // Every message to the page takes this path: the Action is serialized with Gson and placed
        // literally as the argument of sendJsInfo, so the page receives a JSON object rather than
        // a string.
        webView.loadUrl("javascript:sendJsInfo(${GsonUtils.toJson(action)})")
    }

    open fun onReviewsResult(state: Int = 1) {
        // Reuses AdEnd as the payload, so errorCode is sent as 0 and errorMsg as null, and status
        // defaults to 1.
        val action = Action(
            action = "onReviewsResult",
            data = AdEnd(status = state)
        )
        webView.loadUrl("javascript:sendJsInfo(${GsonUtils.toJson(action)})")
    }

    abstract override fun setTitle(title: String)

    open fun doUpdateVisitedHistory(url: String?) {
    }

    private fun closeActivity() {
        if (isDestroyed || isFinishing) {
            return
        }
        finish()
    }

    override fun getPermission() {
        if (PermissionUtils.isGranted(
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            updatePermission()
        } else {
            // If there is no rationale to show, the user is sent to the app settings screen rather
            // than a system prompt, and isPermissionRequest records that.
            if (!shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                isPermissionRequest = true
                BannerManager.openAppSettings(this);
            } else {
                // The runtime prompt is only issued on API 33 and above, where POST_NOTIFICATIONS
                // is a runtime permission; on older versions this branch does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        RequestCodes.permissionRequestCode
                    );
                }
            }
        }
    }

    abstract override fun finishActivity()
    abstract override fun setTitleBar(style: Int)




    override fun onResume() {
        // Runs on every resume, so the page is told to refresh its tasks after the user comes back
        // from any screen opened from here, such as settings or charge.
        onTaskUpdate()
        super.onResume()
    }

    fun updatePermission() {
        // push is 1 when notifications are granted and 0 otherwise, giving for example
        // {"action":"updatePermission","data":{"push":1}}.
        val action = Action(
            action = "updatePermission",
            data = PermissionState(
                push = if (PermissionUtils.isGranted(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) 1 else 0
            )
        )
        webView.loadUrl("javascript:sendJsInfo(${GsonUtils.toJson(action)})")
    }

    open fun onTaskUpdate() {
        val action = BaseWebFragment.Action(
            "updateTask",
            HashMap<String, Any>()
        )
        webView.loadUrl("javascript:sendJsInfo(${GsonUtils.toJson(action)})")
    }

    fun sendJsOnFinishWeb() {
        // The empty HashMap serializes to {}, so the page gets the onFinishWeb name with an empty
        // data object.
        val action = BaseWebFragment.Action(
            "onFinishWeb",
            HashMap<String, Any>()
        )
        webView.loadUrl("javascript:sendJsInfo(${GsonUtils.toJson(action)})")
    }


    override fun toPayInfo() {
    }

    override fun toTopUp() {
        WebChargeActivity.showCharge(this, "web_task_center", "3");
        Trackers.sendTrackData(RechargeBtnClickEvent("0"))
    }

    override fun toToLogin() {
        SignActivity.launch(this)
    }

    override fun toMembership() {
        WebChargeActivity.showMembership(this, "web_task_center", "3");
        // This screen closes only when it shows the payment page, so the membership screen
        // replaces it instead of stacking on it.
        if (webView.url?.contains(ServerUrls.paymentUrl) == true) {
            finish()
        }
    }

    override fun toToDetails() {
        WalletActivity.start(this, 2);
        finish()
    }

    override fun updateCoins() {
        // This only posts an event; any coin refresh is left to the event bus subscribers.
        EventBus.getDefault().post(ChargeSuccessEvent())
    }

    override fun toSubscriptions() {
        IntentUtil.openUrl(this,"https://myaccount.google.com/subscriptions")
    }

    override fun toAddEvent(eId: String, eType: String, eInfo: JSONObject) {
        Trackers.sendTrackData(eInfo, eId, eType)
    }

    override fun toFeedback() {
        FeedbackActivity.start(this)
    }

    // 签到弹窗
    override fun toTodaySign() {
        SignTaskController.checkAndShowDialog(false, false)
    }




    override fun startPay(payment: PaymentItem) {

        // Stored before ordering so that onPayResult can read this item's coins and bonus when the
        // billing callback arrives. It lives in the companion, so it is shared by every instance
        // of this class.
        currentPayment = payment

        // The hide-ad flag is read from the URL at the moment the order starts.
        GpBillingManager.createOrderAndPay(
            this, payment, this, currentBookId, from ?: "", chapterId, isHideAdUrl()
        )
    }

    override fun onPayResult(state: Int, isInApp: Boolean, orderId: String?, paymentMethod: String?) {

        Log.e("GpBillingManager", "State: $state")
        var coins = ""
        var productInfo:PaymentItem? =null
        var coins_a =0
        var coins_b =0
        // Without a stored payment, coins and bonus stay 0 and are still sent to the page.
        if (currentPayment != null){
            productInfo = currentPayment!!
            coins_a = productInfo.coins
            coins_b = productInfo.bonus
            coins = productInfo.price.toString()
        }
        // Billing states mapped to the status codes sent to the page
        when (state) {
            -2, -1 -> {
                onPayResult(0, coins_a, coins_b, orderId, paymentMethod)
                EventBus.getDefault().post(WalletHelper())
            }
            -4, -3 -> {
                onPayResult(2, coins_a, coins_b, orderId, paymentMethod)
                EventBus.getDefault().post(WalletHelper())
            }
            4 -> {
                onPayResult(1, coins_a, coins_b, orderId, paymentMethod)
                // Success posts ChargeSuccessEvent carrying the hide-ad flag, where the other
                // outcomes post WalletHelper.
                EventBus.getDefault().post(
                    ChargeSuccessEvent(
                        isHideAdUrl = isHideAdUrl()
                    )
                )
                kotlin.runCatching {
                    var df: DecimalFormat = DecimalFormat("0.##")
                    val value = df.format(coins.toDouble() / 100);
                }

            }
            5 -> {
                onPayResult(3, coins_a, coins_b, orderId, paymentMethod)
                EventBus.getDefault().post(WalletHelper())
            }
        }
    }

    private fun onPayResult(
        state: Int,
        coins: Int,
        bonus: Int,
        orderId: String?,
        paymentMethod: String?
    ) {
        // The PayEnd property names become the JSON keys, so the page reads payment_method in
        // snake case.
        val action = Action(
            action = "onPayResult",
            data = PayEnd(
                status = state,
                coins = coins,
                bonus = bonus,
                orderId = orderId,
                payment_method = paymentMethod
            )
        )
        webView.loadUrl("javascript:sendJsInfo(${GsonUtils.toJson(action)})")
    }

    override fun startReviews() {

    }


    override fun startAd(times: Int, rewards: String, rewardTaskType: Int, site: String) {
    }

    override fun toMall() {
        EntranceActivity.startActivity(this, 0)
        finish()
    }

    override fun dismissPayLoading() {
        closeLoad()
    }

    override fun showPayLoading() {
        // The loader is shown only if it is not already visible, so repeated calls during one
        // purchase keep a single loader.
        if (isShowLoad()) {

        } else {
            showLoad()
        }
    }

    override fun onTPPPayResult(status: Int, orderId: String?, price: Double) {
        // Only status 1 has effects beyond logging: it posts the charge event and records the
        // purchase. Statuses 0, 2 and any other value are only logged.
        when (status) {
            0 -> {
                Logger.info(" tpp待支付")
            }
            1 -> {
                EventBus.getDefault().post(ChargeSuccessEvent(
                    isHideAdUrl = isHideAdUrl()
                ))
                // The price is scaled by 0.01 before recording, so 499.0 becomes 4.99.
                AbstractPixelEvent.recordPaySuccess(currentBookId, orderId, price * 0.01)
                Logger.info(" tpp支付成功")
            }
            2 -> {
                Logger.info(" tpp支付失败")

            }
            else -> {
                Logger.info(" tpp支付其他情况发生")
            }
        }
    }


    override fun onTPPPayStart(orderId: String?, price: Double) {
        Logger.debug("GpBillingManager", "开始支付")
        // Uses the same 0.01 scaling as the success record, so the start and success amounts
        // match.
        AbstractPixelEvent.recordPayStart(currentBookId, orderId, price * 0.01)
    }


    fun showDialogOneButton(result: JsResult, message: String) {
        // The one dialog is reused and its result is replaced on each call. The dialog confirms
        // the result when it is dismissed, which releases the page's waiting JavaScript dialog.
        dialogOneButton.result = result
        dialogOneButton.content = message
        dialogOneButton.show()
    }

    fun showDialogTwoButton(result: JsResult, message: String) {
        dialogTwoButton.result = result
        // The title is fixed; only the message comes from the page.
        dialogTwoButton.title = "Tips"
        dialogTwoButton.content = message
        dialogTwoButton.show()
    }

    private fun updateUser(loginInfo: LoginInfo) {
        // Login state 2 is reported as "visitor" whatever login type is stored.
        val type =
            if (LoginController.getLoginState() == 2)
                "visitor"
            else LoginStorage.getLoginType()
        val action = Action(
            action = "updateUser",
            data = UpdateUser(
                uid = loginInfo.uid,
                sid = loginInfo.session,
                loginType = type,
                isFirstLogin = loginInfo.firstLogin
            )
        )
        webView.loadUrl("javascript:sendJsInfo(${GsonUtils.toJson(action)})")
    }

    override fun toLoginType() {
        val isVisitor =
            if (LoginController.getLoginState() == 2) 1 else 0
        val action = Action(
            action = "loginType",
            data = LoginType(
                loginType = if (isVisitor > 0) "visitor"
                else LoginStorage.getLoginType()
            )
        )
        webView.loadUrl("javascript:sendJsInfo(${GsonUtils.toJson(action)})")
    }

    override fun toRefreshOrder(orderId: String?) {
        GpBillingManager.retryPay(this, orderId)
    }

    companion object {
        private var currentPayment: PaymentItem? = null


        const val webview_abtest_recharge_activity = "/recharge/index.html#/transport"

    }

    /**
     * Gson uses property names as JSON keys in these payloads, so renaming a property changes what
     * the page receives.
     */
    data class LoginType(
        val loginType: String
    ): ProguardDefense

    data class PermissionState(
        val push: Int
    ): ProguardDefense

    data class UpdateUser(
        val uid: Long,
        val sid: String,
        val loginType: String,
        val isFirstLogin: Boolean
    ): ProguardDefense

    /**
     * errorCode defaults to 0 and errorMsg to null when only a status is given.
     */
    data class AdEnd(
        val status: Int,
        val errorCode: Int? = 0,
        val errorMsg: String? = null
    ): ProguardDefense

    data class PayEnd(
        val status: Int,
        val coins: Int,
        val bonus: Int,
        val orderId: String?,
        val payment_method: String?

    ): ProguardDefense

    /**
     * This envelope serializes as {"action":name,"data":payload}, and sendJsInfo in the page
     * receives it unchanged.
     */
    data class Action<T>(
        val action: String,
        val data: T
    ): ProguardDefense
}
