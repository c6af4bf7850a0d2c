/*
 * Holds the fanread_app_detail visit event; only novelid is required, and every other property has
 * a default.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * The string defaults are empty strings, except last_book_mallid and infos, which default to null.
 */
@Track(md_eid = "fanread_app_detail", md_etype = LogType.Visit, isRealTime = false)
data class AppDetailEvent(
    val novelid: String,
    val last_book_page_name: String? = "",
    val last_book_tabid: String? = "",
    val last_book_mallid: String? = null,
    val book_complete_status: Int = 0,
    val book_pay_status: Long = 0L,
    val last_book_tabName: String? = "",
    val infos: HashMap<String, String>? = null
): ProguardDefense
