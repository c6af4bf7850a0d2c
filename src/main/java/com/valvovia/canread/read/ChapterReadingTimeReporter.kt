/*
 * Builds a chapter reading-time event and sends it through Trackers, taking the source and book id
 * from the activity, the chapter id from the page's chapter, and the duration and start time from
 * the status.
 */
package com.valvovia.canread.read

import app.reading.ChapterReadStatus
import com.valvovia.canread.net.ChapterReadingTimeEvent
import com.valvovia.tracker.Trackers
import page.TextPage

internal class ChapterReadingTimeReporter(private val activity: ReaderActivity) :
    (TextPage, ChapterReadStatus) -> Unit {
    override fun invoke(textPage: TextPage, status: ChapterReadStatus) {
        // run lets source and novel resolve against the activity; the book id goes out as a string
        // built by template, and the end time is read from the clock when the event is built.
        val event = activity.run {
            ChapterReadingTimeEvent(
                source,
                "${novel.mId}",
                textPage.textChapter.chapter.chapterId.toString(),
                status.readingDuration,
                status.startTime,
                System.currentTimeMillis(),
            )
        }
        Trackers.sendTrackData(event)
    }
}
