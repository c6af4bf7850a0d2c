package com.valvovia.canread.record

import com.valvovia.canread.main.MineFragment
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.canread.router.RouterHandler
import host.AppHost
import host.tab
import host.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reading history, opened from the "me" tab after reading, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ReadingHistoryTest {
    private val host = AppHost()

    @Test
    fun aBookReadShowsInTheReadingHistory() {
        val home = host.home()
        RouterHandler.openReader(home, 1001, "mall")
        host.runUntil(20_000) { (host.current as? ReaderActivity)?.readBookSource?.book?.durChapterTitle != null }
        // The chapter read is the last page the reader saw whole: the first chapter's, or the second's where the
        // short first chapter leaves it on the screen too.
        val book = (host.current as ReaderActivity).readBookSource.book!!
        assertTrue(book.durChapterTitle in listOf("The Letter", "Crossing"))

        host.back()
        home.selectTab(3)
        tap(home.tab<MineFragment>().viewBinding.contentForm.sixthItem)
        fun row() = listOf("The Lighthouse at Gull Point", book.durChapterTitle!!)
        host.runUntil(20_000) { host.current is ViewedActivity && host.visibleTexts().containsAll(row()) }
        assertTrue(host.visibleTexts().containsAll(row()))
    }
}
