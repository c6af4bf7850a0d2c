/*
 * Holds one chapter of a book: its text, ordering, pricing and unlock state, built by Gson from
 * JSON keys named in the annotations. A few mutable fields carry values for an unlock in progress,
 * and clearDisposableData resets only those.
 */
package com.valvovia.readbook.data.entities

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * Annotated properties read the snake_case JSON keys; unannotated ones such as check, isFree or
 * waitTime are matched by their own property names.
 */
data class ChapterInfo(
    @SerializedName("book_id")
    var bookId: Long,
    @SerializedName("chapter_content")
    var content: String,
    @SerializedName("chapter_id")
    var chapterId: Long,
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("is_unlock")
    val unlock: Int = 1,
    @SerializedName("unlock_type")
    val unlockType: Int = 0,
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("words")
    val words: Long = 0L,
    @SerializedName("last_content_modify")
    val lastContentModify: Long = 0L,
    @SerializedName("first_publish_time")
    val firstPublishTime: Long = 0L,
    @SerializedName("created_at")
    val createdAt: Long = 0L,
    @SerializedName("origin_price")
    var originPrice: Int = 0,
    @SerializedName("discount")
    var discount: Int = 0,
    val check: String = "",
    val isFree: Int = 0,
    val isBuyed: Int = 0,
    val isWaitFree: Int = 0,
    val waitTime: Long = 0L,
    val canWaitFree: Int = 0,
    val nextWaitTime: Long = 0L,
    var unlockingChapterTitle: String? = "",
    val discountCost: Int = 0,
    var isAutoPay: Int = 0,
    var balanceCoins: Int = 0,
    var balanceBonus: Int = 0
) : ProguardDefense {
    /**
     * Resets only the unlock-related mutable fields to their defaults, keeping identity, content
     * and prices, so the same object can be reused.
     */
    fun clearDisposableData() {
        unlockingChapterTitle = ""
        isAutoPay = 0
        balanceCoins = 0
        balanceBonus = 0
    }

    /**
     * 当前章节未解锁
     */
    fun isContentLock(): Boolean {
        // Only 0 counts as locked; the default of 1, or any other value, reads as unlocked.
        return unlock == 0
    }
}
