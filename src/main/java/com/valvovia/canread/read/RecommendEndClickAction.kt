/*
 * Click action for a recommended book: it sends a "bookend" ReadingClickEvent with the book id,
 * then starts ReaderActivity for that book with "detail" and 2.
 */
package com.valvovia.canread.read

import com.valvovia.canread.net.ReadingClickEvent
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers

class RecommendEndClickAction(private val book: Book, private val activity: ReaderActivity) :
    () -> Unit {
    override fun invoke() {
        Trackers.sendTrackData(ReadingClickEvent(book.mId.toString(), "bookend"))
        ReaderActivity.start(activity, book, "detail", 2)
    }
}
