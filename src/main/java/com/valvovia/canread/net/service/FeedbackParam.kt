package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * Null fields are left out of the JSON body.
 */
data class FeedbackParam(
    @SerializedName("feedback") val feedback: String,
    @SerializedName("type") val type: Int,
    @SerializedName("email") val email: String? = null,
    @SerializedName("book_id") val bookId: Long? = null,
    @SerializedName("chapter_id") val chapterId: Long? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("fix_star") val fixStar: Int? = null,
) : ProguardDefense
