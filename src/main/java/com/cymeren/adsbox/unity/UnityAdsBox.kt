/*
 * Starts the Unity Ads SDK behind the shared BaseAdsBox contract. init runs the base setup and
 * then UnityAds.initialize with the test flag. A listener object records the result through the
 * base hooks and forwards it to the optional callback.
 */
package com.cymeren.adsbox.unity

import android.content.Context
import com.cymeren.adsbox.base.BaseAdsBox
import com.cymeren.adsbox.base.cakllback.AdInitCallback
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

object UnityAdsBox : BaseAdsBox(tag = "UnityAds") {
    override fun init(
        context: Context,
        projectId: String,
        isTest: Boolean,
        callback: AdInitCallback?
    ) {
        super.init(context, projectId, isTest, callback)
        UnityAds.initialize(context, projectId, isTest, UAdsInitListener(callback))
    }


    /**
     * This nested listener reaches the singleton's initSuccess, initFailed and tag directly.
     */
    class UAdsInitListener(private val initCallback: AdInitCallback?) :
        IUnityAdsInitializationListener {
        override fun onInitializationComplete() {
            initSuccess()
            initCallback?.onAdInitComplete()
        }

        override fun onInitializationFailed(
            error: UnityAds.UnityAdsInitializationError?,
            msg: String?
        ) {
            initFailed(msg)
            // Only the SDK message is forwarded, and the error enum is dropped.
            initCallback?.onAdInitFailed(tag, msg)
        }
    }


}
