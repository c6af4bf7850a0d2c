/*
 * Data class for a Visit event with a nullable page name and an optional origin that defaults to
 * null.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_main_page_show", md_etype = LogType.Visit)
data class AMainPageShowEvent(val page_name:String?, val from:String? = null):ProguardDefense
