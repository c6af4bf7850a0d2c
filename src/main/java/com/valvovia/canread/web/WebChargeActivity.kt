/*
 * Opens a payment web page in a WebActivity and answers the page's request for payment info by
 * pushing a JSON payload back into it through JavaScript. The companion helpers each pick a URL
 * and optionally a type and title, then hand off to start, which builds the Intent.
 * showAbTestCharge also stores the payment item and pay type in companion fields that toPayInfo
 * reads later, so it has to run before the page asks for them. Those fields are shared by every
 * instance and nothing here clears them.
 */
package com.valvovia.canread.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valvovia.canread.net.AppRechargeGpShowEvent
import com.valvovia.common.AtomDelegate
import com.valvovia.common.ServerUrls
import com.valvovia.fanread.R
import com.valvovia.plugin.pay.PaymentItem
import com.valvovia.tracker.Trackers
import com.welbefen.util.ProguardDefense
import com.welbefen.util.ext.gson

class WebChargeActivity : WebActivity<Any>() {

    override fun onPageFinish() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needFinishFilter = true
    }

    override fun onGetProductInfo(productId: String) {
        Trackers.sendTrackData(AppRechargeGpShowEvent(from, productId))
    }

    companion object {

        var payType: String? = null
        var payment: PaymentItem? = null

        fun showAbTestCharge(
            context: Context, from: String, fromForWeb: String, payment: PaymentItem, seq: String?
        ) {
            this.payment = payment
            payType = seq
            start(context, from, ServerUrls.h5BaseUrl + "/recharge/index.html#/transport", fromForWeb)
        }

        fun showCharge(context: Context, from: String, fromForWeb: String) {
            val paymentUrl =
                ServerUrls.paymentUrl
            start(context, from, paymentUrl, fromForWeb)
        }

        fun showMembership(context: Context, from: String, fromForWeb: String) {
            val paymentUrl = ServerUrls.membershipUrl
            start(context, from, paymentUrl, fromForWeb, 3)
        }

        fun showNoAds(context: Context, from: String, fromForWeb: String) {
            val paymentUrl = ServerUrls.hidAdUrl
            val title = context.getString(R.string.kt)
            start(context, from, paymentUrl, fromForWeb, 4, title)
        }

        fun start(context: Context, from: String, url: String, fromForWeb: String = "", type: Int = 0, title: String? = null) {
            val intent = Intent(context, WebChargeActivity::class.java)
            // The "from" query parameter is added only when fromForWeb is non-empty; otherwise the
            // URL goes through buildUrl with no extra parameters.
            intent.putExtra("URL", if (fromForWeb.isEmpty()) AtomDelegate.buildUrl(url) else AtomDelegate.buildUrl(url, mapOf("from" to fromForWeb)))
            intent.putExtra("from", from)
            intent.putExtra("fromForWeb", fromForWeb)
            intent.putExtra("TYPE", type)
            // TITLE is put only when a title is given, so the receiver finds no extra at all
            // rather than a null one.
            title?.let {    intent.putExtra("TITLE", it)    }
            context.startActivity(intent)
        }
    }

    override fun toPayInfo() {
        // runCatching swallows any failure in serialising or loading, so on error the page simply
        // gets no reply.
        runCatching {
            val payInfo = AbDebugPayment(payment, "unlock_chapter_2", payType)
            val action = Action("onPaymentResult", payInfo)
            // The action is serialised with gson and passed as the argument of a sendJsInfo call
            // that runs through a javascript: URL.
            val js = "javascript:sendJsInfo(" + gson().toJson(action) + ")"
            webView.loadUrl(js)
        }
    }

    /**
     * gson uses these property names as the JSON keys the page reads, so renaming a property
     * changes the payload.
     */
    data class AbDebugPayment(
        val payment_info: PaymentItem?,
        val recharge_entrance: String?,
        val  pay_type : String?,
    ) : ProguardDefense
}
