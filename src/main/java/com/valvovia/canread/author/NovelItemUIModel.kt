/*
 * Carries the fields one novel row needs; equality over all of them decides whether the adapter
 * rebinds a row that keeps its bookId.
 */
package com.valvovia.canread.author

import com.valvovia.readbook.data.entities.Book

data class NovelItemUIModel(
    val bookId: Long,
    val coverUrl: String,
    val title: String,
    val description: String,
    val isFree: Int,
    val isAdFree: Int,
    val isWaitFree: Int,
    val discountInfo: Book.DiscountInfo?,
    val tags: List<String>,
    val isCompleted: Boolean,
    val contentId: String,
    val pv: Int,
    val typeName: String?
)
