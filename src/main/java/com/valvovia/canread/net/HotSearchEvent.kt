/*
 * Describes a non-real-time Visit record for hot search results, holding a list of HotSearchInfo
 * entries under one mall id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_hotsearch", md_etype = LogType.Visit)
data class HotSearchEvent(val mall_id: String, val infos: MutableList<HotSearchInfo>) : ProguardDefense
