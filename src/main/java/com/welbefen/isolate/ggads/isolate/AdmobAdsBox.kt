/*
 * Singleton that starts the Mobile Ads SDK on top of BaseAdsBox and builds the ad requests that
 * the banner and native loaders share. init runs the base init first. The SDK then reports back
 * through logInitStatus, which marks the box as initialised and logs every adapter's status.
 * Banner loading checks that flag before requesting anything.
 */
package com.welbefen.isolate.ggads.isolate

import android.content.Context
import com.cymeren.adsbox.base.BaseAdsBox
import com.cymeren.adsbox.base.cakllback.AdInitCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import logging.Logger

object AdmobAdsBox : BaseAdsBox("AdmobAdsBox") {

    override fun init(context: Context, projectId: String, isTest: Boolean, callback: AdInitCallback?) {
        super.init(context, projectId, isTest, callback)
        MobileAds.initialize(context) {
            logInitStatus(it)
        }
    }

    private fun logInitStatus(initializationStatus: InitializationStatus) {
        try {
            initSuccess()
            // The map is presized to the adapter count. Each entry becomes
            // "des:<description>,state:<state>" under the adapter name.
            val map = HashMap<String, String>(initializationStatus.adapterStatusMap.size)
            for ((adapter, status) in initializationStatus.adapterStatusMap) {
                map[adapter] = "des:${status.description},state:${status.initializationState}"
            }
            Logger.log("$tag AdmobAdsBox init", map.toString())
        } catch (e: Exception) {
            initFailed(e.message)
        }
    }

    fun newRequestBuilder(contentUrl: String?): AdRequest.Builder {
        return AdRequest.Builder().apply {
            // Every request built here gets a 20000 ms HTTP timeout. A content URL is set only
            // when it is non-null and non-empty; the banner passes null, so its requests carry
            // none.
            setHttpTimeoutMillis(20000)
            if (!contentUrl.isNullOrEmpty()) {
                setContentUrl(contentUrl)
            }
        }
    }

}
