package com.valvovia.plugin.ads

import com.cymeren.adsbox.base.cakllback.NativeAdCallback
import logging.Logger

/**
 * What the chapter end hears of a native ad for bookId; AdsProxy hands it to the box that shows
 * the ad.
 */
open class AdsNativeCallback(val bookId: Long) : NativeAdCallback {
    override fun onAdOpened() {}

    override fun onAdLoaded() {
        Logger.d(TAG, "book $bookId native loaded")
    }

    override fun onAdFailedToLoad(code: Int, msg: String) {
        Logger.e(TAG, "book $bookId native failed $code: $msg")
    }

    override fun onAdImpression() {
        Logger.d(TAG, "book $bookId native shown")
    }

    override fun onAdImpressionFail(code: Int, msg: String) {
        Logger.e(TAG, "book $bookId native not shown $code: $msg")
    }

    override fun onAdClicked() {}

    override fun onAdClosed() {}

    override fun onAdSwipeGestureClicked() {}

    private companion object {
        const val TAG = "AdsNative"
    }
}
