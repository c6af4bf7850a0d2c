/*
 * Payload for a non-realtime Click event about removing books.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_remove_book",
    md_etype = LogType.Click,
    isRealTime = false
)
/**
 * infos is a list of RemoveNovelIdInfo entries, so a single event can report several removals.
 */
data class RemovBookEvent(
    val infos:List<RemoveNovelIdInfo>
):ProguardDefense
