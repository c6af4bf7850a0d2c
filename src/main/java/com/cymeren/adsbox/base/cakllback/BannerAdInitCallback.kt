/*
 * The contract for an SDK banner wrapper: loadAd puts an ad into a container and reports through
 * BannerAdCallback, while onPause, onResume and onDestroy follow the host lifecycle.
 */
package com.cymeren.adsbox.base.cakllback

import android.app.Activity
import android.view.ViewGroup

interface BannerAdInitCallback {

    /**
     * 加载banner广告
     *  @param isInline 是否是内嵌式广告
     */
    fun loadAd(
        context: Activity,
        adId: String,
        container: ViewGroup,
        isInline: Boolean,
        adCb: BannerAdCallback?,
    )
    fun cacheSize(context: Activity, width: Int, maxHeight: Int? = null, isInline: Boolean = false)

    fun onDestroy()
    fun onPause()
    fun onResume()
}
