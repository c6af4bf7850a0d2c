/*
 * Data class for a Click event; its button field defaults to "update" when no value is given.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_forced_update_click", md_etype = LogType.Click)
data class AForcedUpdateClickEvent(val button:String = "update"):ProguardDefense
