/*
 * Visit-typed exposure event grouping many exposed items under a single mall id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * The type allows an empty infos list; nothing here rejects it.
 */
@Track(isRealTime = false, md_eid = "fanread_app_readback_rec_expose", md_etype = LogType.Visit)
data class ReadBackRecExposeEvent(val mall_id: String,
                                  val infos: List<ReadBackRecExposeInfo>) : ProguardDefense
