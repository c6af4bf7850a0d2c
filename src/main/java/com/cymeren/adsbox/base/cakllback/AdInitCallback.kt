/*
 * Reports SDK init results; by default a failure only writes an error log under the given tag.
 */
package com.cymeren.adsbox.base.cakllback

import android.util.Log

interface AdInitCallback {

    /**
     * sdk 初始化完成
     */
    fun onAdInitComplete()

    fun onAdInitFailed(tag: String, error: String?) {
        Log.e(tag, "AdsInitCallback onFailed, $error")
    }

}
