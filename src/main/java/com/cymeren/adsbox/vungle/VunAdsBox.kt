/*
 * Starts the Vungle SDK for a project id and reports the outcome in two places: to the shared
 * BaseAdsBox state, which the Vungle banner and rewarded classes check through isInitSuccess, and
 * to the caller's optional callback.
 */
package com.cymeren.adsbox.vungle

import android.content.Context

import com.cymeren.adsbox.base.BaseAdsBox
import com.cymeren.adsbox.base.cakllback.AdInitCallback
import com.vungle.ads.InitListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError

internal object VunAdsBox : BaseAdsBox("VunAdsBox") {
    override fun init(
        context: Context,
        projectId: String,
        isTest: Boolean,
        callback: AdInitCallback?
    ) {
        super.init(context, projectId, isTest, callback)
        VungleAds.init(
            context,
            projectId,
            object : InitListener {
                override fun onError(error: VungleError) {
                    initFailed(error.localizedMessage)
                    // toString makes sure the callback gets a string even when the error has no
                    // localized message.
                    callback?.onAdInitFailed(tag, error.localizedMessage.toString())
                }

                override fun onSuccess() {
                    initSuccess()
                    callback?.onAdInitComplete()
                }
            }
        )
    }
}
