/*
 * Carries the mall, content and novel ids of a read-guide collect click; every field is nullable,
 * so any of them may be absent.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_readguide_collect", md_etype = LogType.Click)
data class ReadGuideCollectEvent(
    val mall_id: String?,
    val content_id: String?,
    val novel_id: String?
): ProguardDefense
