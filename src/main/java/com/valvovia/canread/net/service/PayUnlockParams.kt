/*
 * Carries a book id, a chapter id and a batch choice for JSON; the from property maps to
 * batch_unlock_id.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class PayUnlockParams(
    @SerializedName("book_id")
    val novelId: Long,
    @SerializedName("chapter_id")
    val chapterId: Long,
    @SerializedName("batch_unlock_id")
    val from: Int
) : ProguardDefense
