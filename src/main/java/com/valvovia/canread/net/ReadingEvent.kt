/*
 * Holds a reading visit for one chapter of a novel; novelid, chapterid and share_uid are required,
 * while from, tabId, tabName and mallId may be null.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_reading", md_etype = LogType.Visit)
data class ReadingEvent(
        val novelid: String,
        val chapterid: String,
        val from: String?,
        val share_uid: String,
        val tabId: String?,
        val tabName: String?,
        val mallId: String?
) : ProguardDefense
