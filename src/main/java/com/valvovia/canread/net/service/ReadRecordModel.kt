/*
 * Gson model whose only content is the chapter_id of a reading record.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class ReadRecordModel(
    @SerializedName("chapter_id")
    val chapterId: Long
) : ProguardDefense
