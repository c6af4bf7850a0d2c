/*
 * Describes a non-real-time Click record on a hot search entry, carrying the mall id and the
 * clicked novel id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_hotsearch_click", md_etype = LogType.Click)
data class HotSearchClickEvent(val mall_id: String, val novel_id: String) : ProguardDefense
