/*
 * Carries a required advId with nullable chapter and book IDs, mapped to snake_case JSON keys
 * through Gson annotations.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class ClientNoticeParam (
        @SerializedName("adv_id")
        val advId: Int,
        @SerializedName("chapter_id")
        val chapterId: Long?,
        @SerializedName("book_id")
        val bookId: Long?
): ProguardDefense
