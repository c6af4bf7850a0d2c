/*
 * Visit event for opening search, logged as non-real-time through Track; the from field defaults
 * to home when omitted.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_search",
  md_etype = LogType.Visit
)
data class SearchEvent (
  val from:String="home"
):ProguardDefense
