package com.valvovia.canread.main

import com.valvovia.canread.net.IconClickEvent
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers

/**
 * Reports a click on one of the "me" tab's entries, named after the entry; other views send
 * nothing.
 */
object MineClickTracker {
    private val entries = mapOf(
        R.id.qn to "copyright", R.id.qo to "feedback", R.id.qp to "inbox",
        R.id.qq to "language", R.id.qr to "rate us", R.id.qs to "viewed",
        R.id.kp to "wallet", R.id.mq to "settings"
    )

    fun trackClick(viewId: Int) {
        entries[viewId]?.let { Trackers.sendTrackData(IconClickEvent(it, "profile")) }
    }
}
