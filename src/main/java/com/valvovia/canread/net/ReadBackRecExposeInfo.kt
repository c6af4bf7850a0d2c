/*
 * Single item entry for the exposure event's infos list.
 */
package com.valvovia.canread.net

import com.welbefen.util.ProguardDefense

/**
 * novel_id is a var, so reassigning it changes the entry's equals and hashCode.
 */
data class ReadBackRecExposeInfo(val content_id: String,
                                 var novel_id: String) : ProguardDefense
