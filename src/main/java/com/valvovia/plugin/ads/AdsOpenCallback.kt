package com.valvovia.plugin.ads

import logging.Logger

/**
 * What the start page hears of the open ad; scene names the page in the log.
 */
open class AdsOpenCallback(val scene: String) {
    open fun onAdLoaded() {
        Logger.d(TAG, "$scene onAdLoaded")
    }

    open fun onAdFailToLoad(code: Int, desc: String?) {
        Logger.e(TAG, "$scene load failed $code: $desc")
    }

    /** A play found no loaded ad; a load has been started for the next time. */
    open fun onAdShowNotLoaded() {
        Logger.d(TAG, "$scene onAdShowNotLoaded")
    }

    open fun onAdFailedToShow(code: Int, desc: String?) {
        Logger.e(TAG, "$scene show failed $code: $desc")
    }

    open fun onAdDismissed() {
        Logger.d(TAG, "$scene onAdDismissed")
    }

    private companion object {
        const val TAG = "AdsOpen"
    }
}
