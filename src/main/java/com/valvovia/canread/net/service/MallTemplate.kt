/*
 * Carries one mall section from JSON, with its id, title, template, sort position, paging flag and
 * a generic item list, and exposes these through IndexData so sections can be ordered and measured
 * alike.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class MallTemplate<T>(
    @SerializedName("recommend_id")
    val mallId: Int,
    @SerializedName("recommend_title")
    val mallTitle: String,
    @SerializedName("recommend_template")
    val template: Int,
    @SerializedName("sort")
    val index: Int,
    @SerializedName("has_more")
    val hasMore: Int,
    @SerializedName("tab_id")
    var tabId: Int,
    @SerializedName("detail")
    var list: List<T>?,

    @SerializedName("discount")
    var discount: Int? = null,
    @SerializedName("effect_countdown")
    var effectCountdown: Long? = null,

    val popupChapterNum: Int,
    val mallSubTitle: String = "",
    val isAlgo: Int = 0,
    val freeTime:Long = 0,

    ) : ProguardDefense,IndexData{
    /**
     * Not read from JSON; stays 0 until assigned.
     */
    override var type = 0
    override val dataIndex: Int
        get() = index
    /**
     * A null list counts as zero items.
     */
    override val size: Int
        get() = list?.size ?: 0
}
