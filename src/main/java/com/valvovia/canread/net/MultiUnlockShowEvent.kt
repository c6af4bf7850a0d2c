/*
 * Records a show of the multi-unlock view with a required entry source and an optional novel id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_multi_unlock_show", md_etype = LogType.Visit)
data class MultiUnlockShowEvent(
    // 入口
    val from: String,
    // 书籍id
    val novel_id: String?
) : ProguardDefense
