package com.valvovia.canread.net.service

import com.valvovia.readbook.data.entities.Book
import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * Gson model of one recommendation block: its ids, sort position, template and tab, plus the books
 * under the detail key. hasMore arrives as an Int rather than a Boolean, and novels is nullable,
 * so callers must handle a missing list.
 */
data class RecommendDetailModel(
    @SerializedName("recommend_id")
    var recommendId: Int,
    @SerializedName("sort")
    var sort: Int,
    @SerializedName("has_more")
    var hasMore: Int,
    @SerializedName("recommend_template")
    var recommendTemplate: Int,
    @SerializedName("tab_id")
    var tabid: Int,
    @SerializedName("detail")
    val novels: List<Book>?
) : ProguardDefense
