/*
 * Records a button press on the remind notice popup; button is required, while the novel and
 * chapter ids may be null.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_remind_notice_popup_click", md_etype = LogType.Visit)
data class NotificationPopupClickEvent(
    val novel_id: String?,
    val chapter_id: String?,
    val button: String
) : ProguardDefense
