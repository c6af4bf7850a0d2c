/*
 * Carries the book and chapter IDs of a read report, plus an optional autoUnlock integer, under
 * Gson's snake_case keys.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class BookReadReportParam(
        @SerializedName("book_id")
        val novelId: Long,
        @SerializedName("chapter_id")
        val chapterId: Long,
        @SerializedName("auto_unlock")
        val autoUnlock: Int? = null
) : ProguardDefense
