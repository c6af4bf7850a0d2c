/*
 * Sets up the Mintegral SDK as a BaseAdsBox. init runs super.init first, then splits the project
 * id into an app id and a key and passes both to the SDK. The SDK listener calls initSuccess or
 * initFailed before it forwards the result to the caller's AdInitCallback.
 */
package com.cymeren.adsbox.mintegral

import android.content.Context
import com.cymeren.adsbox.base.BaseAdsBox
import com.cymeren.adsbox.base.cakllback.AdInitCallback
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener

object MintegralAdsBox : BaseAdsBox("MintegralAdsBox") {
    // "appId,appKey"
    private fun getProjectId(appId: String): String =
        if (isTest) "YOUR_TEST_APP_ID,YOUR_TEST_APP_KEY" else appId

    override fun init(
        context: Context,
        projectId: String,
        isTest: Boolean,
        callback: AdInitCallback?
    ) {
        super.init(context, projectId, isTest, callback)
        val mbridgeSDK: MBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
        // The id must contain a comma, because both parts are read: "a,b" gives app id a and key
        // b, and anything after a second comma is dropped. When isTest is set, a fixed pair
        // replaces the given id.
        val ipids = getProjectId(projectId).split(',')
        mbridgeSDK.init(
            mbridgeSDK.getMBConfigurationMap(ipids[0], ipids[1]),
            context,
            object : SDKInitStatusListener {
                override fun onInitSuccess() {
                    initSuccess()
                    callback?.onAdInitComplete()
                }

                override fun onInitFail(errorMsg: String) {
                    initFailed(errorMsg)
                    callback?.onAdInitFailed(tag, errorMsg)
                }
            })

    }
}
