/*
 * Turns books into row models, one per book and in the same order.
 */
package com.valvovia.canread.author

import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.readbook.data.entities.Book

fun List<Book>.toNovelItems(): List<NovelItemUIModel> {
    fun Book.toNovelItem(): NovelItemUIModel {
        val typeName = BookTypeLookup.getTypeNameOf(type)
        val tags = tags
        return NovelItemUIModel(
            bookId = mId,
            coverUrl = coverUrl,
            title = title,
            description = description,
            isFree = isFree,
            isAdFree = isAdFree,
            isWaitFree = isWaitFree,
            discountInfo = discountInfo,
            isCompleted = isCompleted,
            contentId = mId.toString(),
            pv = pv,
            typeName = penName,
            tags = mutableListOf<String>().apply {
                // Tags are added in order: the type name when it is not blank, then a rating
                // label, then a name for each book tag that the lookup resolves.
                typeName?.takeIf(String::isNotBlank)?.let { name ->
                    add(name)
                }
                // Ratings 1 to 5 map to the labels below, so rating 3 adds "12+"; any other rating
                // adds no label.
                when (rating) {
                    1 -> "18+"
                    2 -> "16+"
                    3 -> "12+"
                    4 -> "8+"
                    5 -> "4+"
                    else -> null
                }?.let { ratingTag ->
                    add(ratingTag)
                }
                tags?.let { bookTags ->
                    for (tag in bookTags) {
                        // A tag whose lookup returns null is skipped by continue, and the loop
                        // goes on with the next tag.
                        add(BookTypeLookup.getPenNameOf(tag) ?: continue)
                    }
                }
            }
        )
    }
    return map(Book::toNovelItem)
}
