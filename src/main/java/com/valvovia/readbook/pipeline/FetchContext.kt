/*
 * Carries one chapter request through the producer and consumer chain; producers check its flags
 * and record in source where the result came from.
 */
package com.valvovia.readbook.pipeline

import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.Chapter

class FetchContext(readBookSource: ReadBookSource?, val book: Book, val chapter: Chapter) {
    var readable = true
    var writable = true
    /**
     * Only FetchContext itself can change this, and it starts true.
     */
    var networkAllowed = true
        private set

    /**
     * Each of these four values is null when no ReadBookSource is given.
     */
    val sourceName: String? = readBookSource?.readingBackground
    val sourceUrl: String? = readBookSource?.bookName
    val sourceKey: String? = readBookSource?.bookAuthor
    val sourceTag: String? = readBookSource?.textColor

    var source: Int = FetchContext.SOURCE_NETWORK

    companion object {
        const val SOURCE_NETWORK = 2
        const val SOURCE_DISK = 1
        const val SOURCE_MEMORY = 0
    }
}
