package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * 埋点fanread_app_library_show
 */
@Track(md_eid = "fanread_app_library_show", md_etype = LogType.Visit, isRealTime = false)
class AppLibraryShowEvent: ProguardDefense
