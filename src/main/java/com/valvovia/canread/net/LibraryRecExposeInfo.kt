/*
 * Holds a novel's id together with its content and track ids.
 */
package com.valvovia.canread.net

import com.welbefen.util.ProguardDefense

data class LibraryRecExposeInfo(
    val novelId: String,//小说id
    val content_id: String,
    val track_id: String,
): ProguardDefense
