/*
 * Initializes the AppLovin SDK for MAX mediation and reports completion through the optional
 * callback. The base class init runs first. The SDK is then configured with the project id as its
 * key and started asynchronously, and the callback fires when initialization finishes.
 */
package com.cymeren.adsbox.applovin

import android.content.Context
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.cymeren.adsbox.base.BaseAdsBox
import com.cymeren.adsbox.base.cakllback.AdInitCallback

object ApplovinAdsBox : BaseAdsBox("ApplovinAdsBox") {

    override fun init(context: Context, projectId: String, isTest: Boolean, callback: AdInitCallback?) {
        super.init(context, projectId, isTest, callback)
        val initConfig = AppLovinSdkInitializationConfiguration.builder(projectId, context)
            .setMediationProvider("max").build()
        AppLovinSdk.getInstance(context).initialize(initConfig) {
            callback?.onAdInitComplete()
        }
    }
}
