/*
 * Sends purchase, add-to-cart and first-launch registration events to the server through
 * AppConfigApi calls made via RetrofitManager. Each send first checks the deeplink channel and
 * returns early unless it is "landing". register hands this singleton to
 * AbstractPixelEvent.register, and the login and novel-change hooks do nothing.
 */
package com.valvovia.plugin.evvora.pixel

import pixel.AbstractPixelEvent
import com.valvovia.canread.net.service.PixelEventResp
import com.valvovia.storage.CanreadConfig
import com.welbefen.network.RetrofitManager
import api.AppConfigApi

object PixelEventManager : AbstractPixelEvent() {

    fun register() {
        AbstractPixelEvent.register(this)
    }

    /**
     * The price is not sent; the orderId is passed on as the flow number for the event.
     */
    override fun trackPurchase(novelId: Long?, orderId: String?, price: Double) {
        postEvent("Purchase", novelId, orderId)
    }

    override fun trackAddToCart(novelId: Long?, orderId: String?, price: Double) {
        postEvent("AddToCart", novelId, orderId)
    }

    override fun sendFirstLaunch() {
        // Pixel events are only reported for the landing deeplink channel
        if (CanreadConfig.instance.deeplinkChannel != "landing") return
        RetrofitManager.request(AppConfigApi::class.java, {
            postGatePixelEvent(PixelEventResp("CompleteRegistration"))
        })
    }

    override fun onLogin(loginType: String, onSuccess: () -> Unit) {

    }

    override fun onNovelChanged(novelId: Long) {

    }

    fun postEvent(
        event: String,
        novelId: Long?,
        flowNo: String?
    ) {
        if (CanreadConfig.instance.deeplinkChannel != "landing") return
        RetrofitManager.request(AppConfigApi::class.java, {
            postPixelEvent(PixelEventResp(event, flowNo, novelId))
        })
    }

}
