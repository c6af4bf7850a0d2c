package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * One page of the inbox; last_id and next_id are the cursors of the next request.
 */
data class InboxMessageModel(
    @SerializedName("last_id") val lastId: Long,
    @SerializedName("next_id") val nextId: Long,
    @SerializedName("has_more") val hasMore: Int,
    @SerializedName("items") val items: List<MsgBoxMessageItemModel>?,
) : ProguardDefense
