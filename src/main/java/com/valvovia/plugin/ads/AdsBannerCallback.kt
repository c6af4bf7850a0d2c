package com.valvovia.plugin.ads

import logging.Logger

/**
 * What the chapter end hears of an inline banner for bookId: loaded into its container, or no box
 * had one.
 */
open class AdsBannerCallback(val bookId: Long) {
    open fun onLoaded() {
        Logger.d(TAG, "book $bookId banner loaded")
    }

    open fun onError(code: Int?, desc: String?) {
        Logger.e(TAG, "book $bookId banner failed $code: $desc")
    }

    private companion object {
        const val TAG = "AdsBanner"
    }
}
