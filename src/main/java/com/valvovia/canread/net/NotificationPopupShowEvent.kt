/*
 * Records a show of the remind notice popup with only nullable novel and chapter ids, tagged
 * non-real-time Visit.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_remind_notice_popup_show", md_etype = LogType.Visit)
data class NotificationPopupShowEvent(
    val novel_id: String?,
    val chapter_id: String?,
) : ProguardDefense
