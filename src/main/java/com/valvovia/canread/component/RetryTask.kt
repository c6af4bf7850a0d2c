package com.valvovia.canread.component

import android.app.Application
import java.util.TimerTask

/**
 * Retries fetching the deferred app link data from Facebook
 */
class RetryTask(
    val component: DeepLinkComponent,
    val application: Application,
    val retryTimes: Int
) : TimerTask() {
    /**
     * Runs on the Timer thread. Adding one makes the retry limit in onFacebookLinkData reachable.
     */
    override fun run() {
        component.fetchDeferredLink(application, retryTimes + 1)

    }
}
