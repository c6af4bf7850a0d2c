/*
 * Sends a reading-time event when the status holds at least one read chapter, tagging it with the
 * page's book, the last read chapter, time since restart, restart time, theme mode and name and
 * the activity's mall id, then logs it.
 */
package com.valvovia.canread.read

import android.util.Log
import app.reading.ChapterReadStatus
import com.valvovia.canread.net.ReadingTimeEvent
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import page.TextPage

internal class ReadingTimeReporter(val activity: ReaderActivity) : (TextPage, ChapterReadStatus) -> Unit {
    override fun invoke(textPage: TextPage, status: ChapterReadStatus) {
        with(status) {
            // With an empty readChapters list nothing is sent or logged, which also keeps last()
            // from being called on an empty list.
            if(readChapters.size > 0) {
                val bookId = textPage.textChapter.chapter.bookId.toString()
                // The mode field is one of two fixed labels, picked by
                // CanreadConfig.isNightTheme().
                val event = ReadingTimeEvent(
                    activity.source,
                    bookId,
                    status.readChapters.last().toString(),
                    timeSinceRestart,
                    appRestartTime,
                    System.currentTimeMillis(),
                    if (CanreadConfig.isNightTheme()) "夜间模式" else "日渐模式",
                    CanreadConfig.getThemeName(),
                    activity.mallId
                )
                Trackers.sendTrackData(event)
                Log.d("tasktrackers  ", "chapterChangeDuring--$event")
            }
        }
    }
}
