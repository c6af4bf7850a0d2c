/*
 * Describes a non-real-time Visit record that groups FinalChapterInfo entries under one mall id in
 * a single event.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_etype = LogType.Visit, md_eid = "fanread_app_finalchapter_rec")
data class FinalChapterRecEvent(val mall_id: String, val infos: MutableList<FinalChapterInfo>) :
    ProguardDefense {
}
