/*
 * Visit event for a displayed search result list, carrying where search came from, the searched
 * word and ranked SearchList entries.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_searchlist",
  md_etype = LogType.Visit
)
data class SearchListEvent(
  val from:String,
  val search_word:String,
  val infos:List<SearchList>
): ProguardDefense
