/*
 * Click event for the search entry, logged through Track as a non-real-time click whose from field
 * defaults to home.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_search_click",
  md_etype = LogType.Click
)
data class SearchClickEvent (
  val from:String="home"
):ProguardDefense
