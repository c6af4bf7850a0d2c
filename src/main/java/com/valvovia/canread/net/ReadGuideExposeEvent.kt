/*
 * Carries the ids for a read-guide exposure, tagged as a Visit log; unlike the collect event, all
 * three ids are non-null.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_readguide_expose", md_etype = LogType.Visit)
data class ReadGuideExposeEvent (
    val mall_id: String,
    val content_id: String,
    val novel_id: String
): ProguardDefense
