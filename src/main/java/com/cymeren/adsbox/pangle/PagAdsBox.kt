/*
 * Starts the Pangle SDK behind the shared BaseAdsBox contract, running the base setup first and
 * then PAGSdk.init with the project id as app id and debug logging tied to the test flag. The SDK
 * result goes to the base success or failure hook and then to the optional caller callback, while
 * readiness is read straight from the SDK.
 */
package com.cymeren.adsbox.pangle

import android.content.Context
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.cymeren.adsbox.base.BaseAdsBox
import com.cymeren.adsbox.base.cakllback.AdInitCallback

object PagAdsBox : BaseAdsBox(tag = "PagAdsBox") {

    override fun init(
        context: Context,
        projectId: String,
        isTest: Boolean,
        callback: AdInitCallback?
    ) {
        super.init(context, projectId, isTest, callback)
        PAGSdk.init(context,
            PAGConfig.Builder().appId(projectId).debugLog(isTest).build(),
            object : PAGSdk.PAGInitCallback {
                override fun success() {
                    initSuccess()
                    callback?.onAdInitComplete()
                }

                override fun fail(code: Int, msg: String?) {
                    initFailed(msg)
                    // The caller gets only the numeric code here, while the SDK message goes to
                    // initFailed.
                    callback?.onAdInitFailed(tag, "pangle init fail: $code")
                }
            }
        )
    }

    override val isInitSuccess: Boolean
        get() = PAGSdk.isInitSuccess()
}
