/*
 * Carries the book_id, collect_status and collect_source values sent for a collect request.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * addSource defaults to 1 when a caller leaves it out.
 */
data class CollectOpParam(
    @SerializedName("book_id")
    val novelId: String,
    @SerializedName("collect_status")
    val operate: Int,
    @SerializedName("collect_source")
    val addSource: Int = 1
) : ProguardDefense
