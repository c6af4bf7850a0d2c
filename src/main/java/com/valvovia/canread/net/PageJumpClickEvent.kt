/*
 * Click event carrying a single module string, tagged for tracking through its annotation.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * Marked not real-time, unlike the two push events in this package.
 */
@Track(isRealTime = false, md_eid = "fanread_app_me_page_click", md_etype = LogType.Click)
data class PageJumpClickEvent(val module: String) : ProguardDefense
