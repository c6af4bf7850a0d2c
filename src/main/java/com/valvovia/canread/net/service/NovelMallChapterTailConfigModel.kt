/*
 * Holds reading-screen settings from JSON: a stay time, an activity-center switch, a display type
 * with its value, and optional auto-add-to-bookshelf settings.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class NovelMallChapterTailConfigModel(
    @SerializedName("read_popular_stay_time")
    val read_popular_stay_time: Long,
    @SerializedName("sw_activity_center")
    val sw_activity_center: Int,
    @SerializedName("show_type")
    val show_type: Int,
    @SerializedName("show_value")
    val show_value: String,
    @SerializedName("auto_add_bookshelf")
    val autoAddBookshelf: AutoAddBookshelf?,
) : ProguardDefense
