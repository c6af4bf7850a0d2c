/*
 * Click event for a trending entry, identified by a non-null trending_id string plus an integer
 * sort value.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_trending_click", md_etype = LogType.Click, isRealTime = false)
data class TrendingClickEvent(
    val trending_id: String,
    val sort: Int
) : ProguardDefense
