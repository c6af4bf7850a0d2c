/*
 * Page of books under items, null when absent, with has_more defaulting to 0; both parameters have
 * defaults.
 */
package com.valvovia.canread.net.service

import com.valvovia.readbook.data.entities.Book
import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

import java.util.ArrayList

data class BookBannerDetailModel(
    //是否有下一页
    @SerializedName("has_more")
    val hasMore: Int = 0,
    @SerializedName("items")
    val novels: ArrayList<Book>? = null
) : ProguardDefense
