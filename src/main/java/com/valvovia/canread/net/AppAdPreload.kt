/*
 * Plain class for a Visit event holding three nullable strings: pos, request and status; it has no
 * data-class equality.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_ad_preload", md_etype = LogType.Visit)
class AppAdPreload(val pos: String?, val request: String?, val status: String?):ProguardDefense
