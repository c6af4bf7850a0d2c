/*
 * Tracked basic-type event describing a deeplink, built from string identifiers plus a numeric
 * link time, with isRealTime false.
 */
package com.valvovia.canread.net

import com.valvovia.canread.CanreadApp
import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_deeplink", md_etype = LogType.Basic, isRealTime = false
)
/**
 * app_create_time defaults to CanreadApp.startTime, read when each instance is built, so callers
 * can omit it.
 */
data class DeeplinkEvent(
    val uid: String,
    val link: String,
    val source: String,
    val create_time: String,
    val cv: String,
    val from: String,
    val share_uid: String,
    val type: String,
    val link_time: Long,
    val app_create_time: Long = CanreadApp.startTime
) : ProguardDefense
