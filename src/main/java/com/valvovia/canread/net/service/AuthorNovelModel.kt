/*
 * One page of an author's books; last_id maps to nextId, and items may be null, so callers must
 * handle a missing list.
 */
package com.valvovia.canread.net.service

import com.valvovia.readbook.data.entities.Book
import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class AuthorNovelModel(
        @SerializedName("last_id")val nextId: Int,
        @SerializedName("has_more")val hasMore: Int,
        @SerializedName("items")val novels: List<Book>?
) : ProguardDefense
