/*
 * Visit event recording the default search keywords, logged through Track as non-real-time with
 * the visit log type.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_search_default",
  md_etype = LogType.Visit
)
data class SearchDefaultEvent (
  val key_words:String
):ProguardDefense
