/*
 * Loads and shows Unity rewarded ads by placement id through the BaseRewardAd flow. The Unity SDK
 * holds the loaded ad itself, so nothing is stored in the base. Loading is gated on UnityAdsBox
 * being ready. Show events are mapped onto the show callback, with the completion state deciding
 * whether to report complete.
 */
package com.cymeren.adsbox.unity

import com.cymeren.adsbox.base.BaseRewardAd
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

/**
 * No ad object is ever handed to the base class, which is why the type parameter is Any.
 */
class UnityRewardAd : BaseRewardAd<Any>(tag = "UnityRewardAd") {
    override fun getAdId(adId: String): String {
        return adId
    }

    override fun loadAd(loadCallback: AdLoadCallback) {
        if (!UnityAdsBox.isInitSuccess) {
            loadCallback.loadFailed("not init")
            return
        }
        UnityAds.load(loadCallback.adId,object :IUnityAdsLoadListener{
            override fun onUnityAdsAdLoaded(placementId: String?) {
                // This passes the placement id the SDK returns, which can be null, instead of
                // loadCallback.adId.
                loadCallback.loadSuccess(placementId)
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String?,
                error: UnityAds.UnityAdsLoadError?,
                msg: String?
            ) {
                loadCallback.loadFailed(msg)
            }
        })
    }

    override fun showAd(showCallback: AdShowCallback) {
        // Unlike loadAd, this does not check init or load state, so any problem comes back through
        // onUnityAdsShowFailure.
        UnityAds.show(showCallback.activity, showCallback.adId, UnityAdsShowOptions(), object :
            IUnityAdsShowListener {
            override fun onUnityAdsShowClick(placementId: String?) {
                showCallback.showClick()
            }

            override fun onUnityAdsShowComplete(
                placementId: String?,
                state: UnityAds.UnityAdsShowCompletionState?
            ) {
                // Only a fully watched ad counts as complete. Complete is reported before
                // dismiss.
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    showCallback.showComplete()
                }
                // Dismiss fires for every completion state. A SKIPPED ad, for example, gives
                // showDismiss without showComplete.
                showCallback.showDismiss()
            }

            override fun onUnityAdsShowFailure(
                placementId: String?,
                error: UnityAds.UnityAdsShowError?,
                msg: String?
            ) {
                showCallback.showFailed(msg)
            }

            override fun onUnityAdsShowStart(placementId: String?) {
                showCallback.showStart()
            }
        })
    }
}
