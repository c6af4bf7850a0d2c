/*
 * Maps a JSON page of LibsItem entries together with its has_more value.
 */
package com.valvovia.canread.net.service

import com.valvovia.readbook.data.entities.LibsItem
import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * hasMore is an Int, not a Boolean. list is nullable, so callers must null-check it.
 */
data class CollectModel(
    @SerializedName("has_more")
    val hasMore: Int,
    @SerializedName("items")
    val list: ArrayList<LibsItem>?
) : ProguardDefense
