/*
 * Describes a non-real-time Click record on a genre, with source, mall id, genre id and genre
 * name, each of which may be null.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_genres_click", md_etype = LogType.Click)
data class GenresClickEvent(val from: String?, val mall_id: String?, val genres_id: String?, val genres_name: String?) : ProguardDefense
