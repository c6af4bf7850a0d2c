/*
 * Drives a ChapterReadStatus from page views and app lifecycle calls. recordRead starts chapters
 * and fires the start, first-page, finish and last-page callbacks. reportReadingTime sends a
 * ReadingTimeEvent and marks a pause start, and onPause closes that interval so readingDuration
 * excludes it. reportReadingTime must run before onPause for the interval to have a real start.
 */
package app.reading

import android.util.Log
import com.valvovia.canread.net.ReadingTimeEvent
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import page.TextPage

class ReadTimeTracker {
    var readStatus: ChapterReadStatus = ChapterReadStatus()

    fun recordRead(
        textPage: TextPage,
        readStandardTime: Long,
        readFinishCall: Function1<TextPage, Unit>,
        readStartCall: Function1<TextPage, Unit>,
        chapterLastCall: Function2<TextPage, ChapterReadStatus, Unit>? = null,
        chapterFirstCall: Function2<TextPage, ChapterReadStatus, Unit>? = null
    ) {
        /*初次阅读书籍*/
        if (readStatus.startTime == 0L) {
            // startTime is 0 only before the first startChapter call, so this fires once per fresh
            // status.
            readStartCall.invoke(textPage)
        }

        /*初次进入章节*/
        if (textPage.isFirstPage || readStatus.readPages.isEmpty()) {
            // The first-page callback runs before startChapter, so it still sees the previous
            // chapter's pages, pauses and times.
            chapterFirstCall?.invoke(textPage, readStatus)
            readStatus.startChapter(
                textPage.textChapter.chapter.chapterId
            )
        }
        /**记录阅读的页*/
        readStatus.readPages.add(textPage.index)
        /*到达最后一页*/
        if (textPage.isLastPage) {
            val durationReached =
                readStatus.readingDuration >= readStandardTime * 1000 // 已到达最短阅读时长
            // readPages is a set, so a revisited page does not count twice; for example, 10
            // distinct pages read with a pageSize of 10 passes.
            val pagesReached = readStatus.readPages.size >= textPage.pageSize // 已读的页数达到总页数

            val flag = durationReached && pagesReached
            if (flag) {
                readFinishCall.invoke(textPage)
            }

            // Runs on every visit to the last page once more than 1000 ms have elapsed,
            // independent of the finish check.
            if (readStatus.readingDuration > 1000 && chapterLastCall != null) {
                chapterLastCall.invoke(textPage, readStatus)
            }
        }
    }

    fun reportReadingTime(
        source: String,
        bookId: Long,
        chapterId: Long,
        mallId: String?
    ) {
        // Stamps the pause start that onPause later pairs with its own time; for example, 50000
        // here and onPause at 80000 add 30000 ms of pause.
        readStatus.appLastPauseTime = System.currentTimeMillis()
        val config = CanreadConfig.instance
        val event = ReadingTimeEvent(
            source,
            bookId.toString(),
            chapterId.toString(),
            readStatus.timeSinceRestart,
            readStatus.appRestartTime,
            System.currentTimeMillis(),
            if (config.isNightTheme) "夜间模式" else "日渐模式",
            config.getThemeName(),
            mallId
        )
        Trackers.sendTrackData(event)
        Log.d("tasktrackers  ", "chapterReadDuring---onPause --" + event)
    }

    /**
     * 记录app重新启动的时间及暂停区间，以便排除已暂停的阅读时长
     */
    fun onPause() {
        readStatus.appRestartTime = System.currentTimeMillis()

        // Without an earlier report, start equals end, so this interval adds zero to
        // totalPauseTime.
        if (readStatus.appLastPauseTime == 0L) {
            readStatus.appLastPauseTime = readStatus.appRestartTime
        }

        readStatus.pauseTimeArray.add(
            Pair(
                readStatus.appLastPauseTime,
                readStatus.appRestartTime
            )
        )
    }
}
