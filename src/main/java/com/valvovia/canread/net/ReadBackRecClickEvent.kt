/*
 * Click event tying one content id and novel id to a mall id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * Holds one content and novel pair per event, while the exposure event carries a list of them.
 */
@Track(isRealTime = false, md_eid = "fanread_app_readback_rec_click", md_etype = LogType.Click)
data class ReadBackRecClickEvent(val mall_id: String,
                                 val content_id: String,
                                 val novel_id: String) : ProguardDefense
