/*
 * Data class for a Click event; the novel id string, integer status and source string are all
 * required.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_add_book", md_etype = LogType.Click)
data class AddBookEvent (
    val novelid: String,
    val status: Int,
    val from: String
):ProguardDefense
