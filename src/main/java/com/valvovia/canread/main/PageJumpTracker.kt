/*
 * Turns the id of a clicked view into a fixed text label and sends it as a PageJumpClickEvent
 * through Trackers. Several ids map to one label, and an id with no matching branch is still sent,
 * labelled "...", rather than dropped.
 */
package com.valvovia.canread.main

import com.valvovia.canread.net.PageJumpClickEvent
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers

object PageJumpTracker {
    fun trackPageJump(id: Int) {
        val from = when (id) {
            R.id.qp -> {
                "inbox"
            }
            R.id.kp -> {
                "wallet"
            }
            R.id.ko -> {
                "profile photo"
            }
            R.id.gh, R.id.yo -> {
                "earn rewards"
            }
            R.id.gj -> {
                "top up"
            }
            R.id.a6p -> {
                "setting"
            }
            R.id.qq -> {
                "language"
            }
            R.id.qo -> {
                "help center"
            }
            R.id.a6i -> {
                "copyright claim"
            }
            R.id.qs -> {
                "viewed"
            }
            // Three ids share this label, so the sent event cannot tell which of them was clicked.
            R.id.r8, R.id.ez, R.id.ge -> {
                "membership"
            }
            R.id.dy -> {
                "banner_close"
            }
            else -> {
                "..."
            }
        }
        Trackers.sendTrackData(PageJumpClickEvent(from))
    }
}
