/*
 * Holds search results as Book entities with a has_more integer; both are nullable, so either may
 * be absent.
 */
package com.valvovia.canread.net.service

import com.valvovia.readbook.data.entities.Book
import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class BookSearchModel(
        @SerializedName("items")
        val list: List<Book>?,
        @SerializedName("has_more")
        val hasMore: Int?
) : ProguardDefense
