/*
 * Flow collector for the banner overlay: true asks the activity to show the banner ad and makes
 * overlayFrame visible, false hides the frame with GONE.
 */
package com.valvovia.canread.read

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class BannerAdCollector(private val activity: ReaderActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        setBannerVisible(value)
    }

    private fun setBannerVisible(visible: Boolean) {
        if (visible) {
            activity.showBannerAd()
            activity.mViewBinding.overlayFrame.visibility = View.VISIBLE
        } else {
            activity.mViewBinding.overlayFrame.visibility = View.GONE
        }
    }
}
