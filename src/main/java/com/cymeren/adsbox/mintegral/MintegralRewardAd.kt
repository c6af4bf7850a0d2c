package com.cymeren.adsbox.mintegral

import com.cymeren.adsbox.base.BaseRewardAd
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener

/**
 * adId must be "placementId,unitId". In test mode, placeholder ids replace it.
 */
class MintegralRewardAd : BaseRewardAd<MBRewardVideoHandler>("MintegralRewardAd") {
    private var loadCallback: AdLoadCallback? = null
    private var showCallback: AdShowCallback? = null
    private var rewardAd: MBRewardVideoHandler? = null
    // "placementId,unitId"
    override fun getAdId(adId: String): String =
        if (MintegralAdsBox.isTest) "YOUR_TEST_PLACEMENT_ID,YOUR_TEST_UNIT_ID" else adId
    override fun loadAd(loadCallback: AdLoadCallback) {
        if (!MintegralAdsBox.isInitSuccess) {
            loadCallback.loadFailed("not init")
            return
        }
        // Stored only after the init check, so a "not init" failure leaves the previous callback
        // in place. Each load's listener holds its own callback and handler.
        this@MintegralRewardAd.loadCallback = loadCallback
        val ipids = getAdId(loadCallback.adId).split(',')
        val handler = MBRewardVideoHandler(loadCallback.act, ipids[0], ipids[1])
        // Each load creates a new handler, and rewardAd holds only the latest one.
        rewardAd = handler
        handler.apply {
            setRewardVideoListener(MintegraladRewardedAdListener(loadCallback, handler))
            load()
        }
    }

    override fun showAd(showCallback: AdShowCallback) {
        val ad = getRewardedAd(showCallback.adId)
        if (ad == null) {
            showCallback.showFailed("not load")
            return
        }
        this@MintegralRewardAd.showCallback = showCallback
        // If the ad exists but is not ready, the show is reported as failed.
        if (ad.isReady) ad.show() else showCallback.showFailed("not ready")
    }

    inner class MintegraladRewardedAdListener(
        private val loadCallback: BaseRewardAd<MBRewardVideoHandler>.AdLoadCallback,
        private val rewardAd: MBRewardVideoHandler
    ) : RewardVideoListener {

        override fun onAdShow(ids: MBridgeIds) {
            showCallback?.showStart()
        }

        /**
         * rewardInfo is not read, so dismissal is reported without reward details.
         */
        override fun onAdClose(ids: MBridgeIds, rewardInfo: RewardInfo) {
            showCallback?.showDismiss()
        }

        override fun onShowFail(
            ids: MBridgeIds,
            errorMsg: String
        ) {
            showCallback?.showFailed(errorMsg)
        }

        override fun onVideoAdClicked(ids: MBridgeIds) {
            showCallback?.showClick()
        }

        override fun onVideoComplete(ids: MBridgeIds) {
            showCallback?.showComplete()
        }

        override fun onEndcardShow(ids: MBridgeIds) {

        }

        /**
         * Load success is reported from onVideoLoadSuccess instead, once the video is ready.
         */
        override fun onLoadSuccess(ids: MBridgeIds) {
        }

        override fun onVideoLoadSuccess(ids: MBridgeIds) {
            loadCallback.apply {
                // The SDK ids are rejoined as "placementId,unitId", while the handler is stored
                // under the caller's adId before success is reported.
                setRewardedAd(adId, rewardAd)
                loadSuccess("${ids.placementId},${ids.unitId}")
            }
        }

        override fun onVideoLoadFail(
            ids: MBridgeIds,
            errorMsg: String
        ) {
            loadCallback.loadFailed(errorMsg)
        }
    }
}
