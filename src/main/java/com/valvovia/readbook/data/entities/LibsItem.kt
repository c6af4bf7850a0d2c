/*
 * Holds one book entry parsed from JSON by Gson, with @SerializedName mapping the snake_case keys
 * and the other fields matched by their own names. createDefault builds an entry with zeroed
 * counters and recommend set to true for a given user.
 */
package com.valvovia.readbook.data.entities

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class LibsItem(
    @SerializedName(value = "book_id")
    val bookId: Long,
    @SerializedName(value = "book_name")
    val title: String?,
    @SerializedName(value = "book_image")
    val coverUrl: String?,
    @SerializedName(value = "current_chapter")
    val currentChapter: Int,
    @SerializedName(value = "total_chapter")
    val totalChapter: Int,
    @SerializedName(value = "last_update_time")
    val lastUpdateTime: Int,
    val hasUnRead: Int = 0,
    val isFree: Int = 0,
    val freeTime: Long = 0,
    var isWaitFree: Int = 0,
    var waitTime: Long = 0,
    var discount: Int = 0,
    var isAdFree: Int = 0,
    var page: Long,
    var hasMore: Int,
    var userId: Long,
    val recommend: Boolean = false
) : ProguardDefense {

    /**
     * Declared in the body, not the constructor, so equals, hashCode and copy ignore it.
     */
    @SerializedName(value = "discount_info")
    var discountInfo: Book.DiscountInfo? = null

    var isSelect = false

    /**
     * For example, 3 of 12 chapters gives 0.25; with totalChapter 0, float division yields NaN or
     * Infinity instead of throwing.
     */
    val readProgress
        get() = currentChapter.toFloat() / totalChapter

    companion object {
        fun createDefault(bookId: Long, title: String?, coverUrl: String?, userId: Long): LibsItem {
            return LibsItem(bookId, title, coverUrl, 0, 0, 0, 0,0, 0, 0,0, 0, 0, page = 0, hasMore = 0, userId = userId, recommend = true)
        }
    }

}
