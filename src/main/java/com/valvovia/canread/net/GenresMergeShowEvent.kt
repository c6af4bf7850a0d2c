/*
 * Describes a non-real-time Visit record for the merged genres view, with a nullable source and
 * mall id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_genres_merge_show", md_etype = LogType.Visit)
data class GenresMergeShowEvent(val from: String?, val mall_id: String?) : ProguardDefense {
}
