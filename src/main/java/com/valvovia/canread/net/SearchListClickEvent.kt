/*
 * Click event for one search result, logged as non-real-time through Track with the clicked novel
 * id and its rank.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_searchlist_click",
  md_etype = LogType.Click
)
data class SearchListClickEvent (
  val novel_id:String,
  val rank:Int
):ProguardDefense
