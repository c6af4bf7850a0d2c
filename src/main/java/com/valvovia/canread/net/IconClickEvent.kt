/*
 * Describes an icon click as a tracked record of which icon was clicked on which page.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    isRealTime = false,
    md_eid = "fanread_app_icon_click",
    md_etype = LogType.Click
)
data class IconClickEvent(
    val icon: String,
    val page: String
) :ProguardDefense
