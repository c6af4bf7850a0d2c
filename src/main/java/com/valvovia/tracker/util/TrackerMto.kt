package com.valvovia.tracker.util

import com.valvovia.tracker.model.TrackerMd5Utils

/** The md_chk of a tracker event: an MD5 over its time, user and session. */
object TrackerMto {
    fun mto(et: Long, uid: String?, session: String?): String =
        TrackerMd5Utils.encode("$et|$uid|$session".toByteArray()) ?: ""
}
