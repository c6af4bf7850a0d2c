/*
 * The contract for an SDK rewarded-ad wrapper: load fetches an ad and loadForShow flags a load
 * made for showing, checkLoadAndPlay requires a callback, and adState returns an int state for
 * each ad id; onReadyPlay is handed a function.
 */
package com.cymeren.adsbox.base.cakllback

import android.app.Activity

interface RewardAdInitCallback {

    fun load(
        activity: Activity,
        adId: String,
        callback: RewardAdCallback? = null,
        onReadyPlay: ((() -> Unit) -> Unit)? = null,
        extra: Any? = null,
        loadForShow: Boolean = false
    )


    fun checkLoadAndPlay(
        activity: Activity,
        adId: String,
        callback: RewardAdCallback,
        onReadyPlay: ((() -> Unit) -> Unit)? = null,
        extra: Any? = null
    )
    fun adState(adId: String): Int
    fun onDestroy()
}
