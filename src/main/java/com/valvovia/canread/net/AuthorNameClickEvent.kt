/*
 * Click-log record of a tap on an author name; name, uid and page are all required and non-null.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_etype = LogType.Click,
    isRealTime = false,
    md_eid = "fanread_app_author_name_click"
)
data class AuthorNameClickEvent(
    val name: String,
    val uid: String,
    val page: String
) : ProguardDefense
