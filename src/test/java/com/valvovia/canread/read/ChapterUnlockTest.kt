package com.valvovia.canread.read

import android.view.View
import api.BookUnlockApi
import com.valvovia.canread.web.WebDialogActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import host.AppHost
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lock on chapter 3, the first paid one: the user goes on with "Next" until it shows. */
fun ReaderActivity.lockOfChapter3(host: AppHost): View {
    repeat(3) {
        if (page(2)?.isLock != true) tap(list(), "Next")
        host.runUntil(5_000) { page(2)?.isLock == true }
    }
    scrollTo(host, page(2)!!)
    host.runUntil(5_000) { shownLock() != null }
    return shownLock()!!
}

/** The first lock the page list shows. */
fun ReaderActivity.shownLock(): View? =
    list().let { list -> (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.lock_view) }.firstOrNull { it.isShown } }

/** A locked chapter, reached from the Store tab, opens for coins (each way in a process of its own). */
@RunWith(RobolectricTestRunner::class)
class ChapterUnlockTest {
    private val host = AppHost()

    private fun balance() = host.ask(BookUnlockApi::class.java) { getUserBalance() }!!.let { it.gold + it.bonus }

    @Test
    fun aLockedChapterOpensForItsPriceAndTheTopUpPageOpensWhenTheBalanceIsShort() {
        val reader = host.read("The Lighthouse at Gull Point")
        val lock = reader.lockOfChapter3(host)
        assertTrue("The last entry was a single word." !in reader.chapterText(2))
        // Chapter 3 costs 12 of the new visitor's 90: it opens whole.
        val before = balance()
        tap(lock.findViewById<View>(R.id.f6)!!)
        host.runUntil(10_000) { "The last entry was a single word." in reader.chapterText(2) }
        assertTrue(reader.chapterText(2).contains("The last entry was a single word."))
        assertEquals(before - 12, balance())

        // Spent down below a chapter's price, the next unlock is refused: the top-up page opens instead.
        for (book in 1002L..1004L) for (chapter in (3..5).map { book * 100 + it }) {
            if (balance() >= 12) host.ask(BookUnlockApi::class.java) { unlockDeferred(Book(id = book), chapter, false) }
        }
        val short = balance()
        host.runUntil(10_000) { reader.page(3)?.isLock == true }
        reader.scrollTo(host, reader.page(3)!!)
        host.runUntil(5_000) { reader.shownLock() != null }
        tap(reader.shownLock()!!.findViewById<View>(R.id.f6)!!)
        host.runUntil(10_000) { host.current is WebDialogActivity }
        assertEquals(short, balance())
        assertTrue(reader.page(3)!!.isLock)
    }
}

@RunWith(RobolectricTestRunner::class)
class WaitFreeUnlockTest {
    private val host = AppHost()

    @Test
    fun aWaitFreeChapterOpensOnceItsWaitIsOver() {
        val reader = host.read("Ashes of the Ember Crown")
        tap(reader.lockOfChapter3(host), "Wait 00:05 to read for free")
        // The lock counts the wait down, and the chapter opens when it is over.
        var counted = false
        host.runUntil(30_000) {
            counted = counted || host.visibleTexts(reader).any { it.startsWith("Free in 00:0") }
            "It pointed east, to the mountains where dragons were born." in reader.chapterText(2)
        }
        assertTrue(counted)
        assertTrue(reader.chapterText(2).contains("It pointed east, to the mountains where dragons were born."))
        assertEquals(1, reader.novel.isCollect)
    }
}

@RunWith(RobolectricTestRunner::class)
class AdUnlockTest {
    private val host = AppHost()

    @Test
    fun twoWatchedAdsOpenAChapter() {
        val reader = host.read("The Lighthouse at Gull Point")
        reader.lockOfChapter3(host)
        host.runUntil(10_000) { "Watch an ad to read for free (1/2)" in host.visibleTexts(reader) }
        tap(reader.window.decorView, "Watch an ad to read for free (1/2)")
        host.runUntil(10_000) { "Watch an ad to read for free (2/2)" in host.visibleTexts(reader) }
        tap(reader.window.decorView, "Watch an ad to read for free (2/2)")
        host.runUntil(10_000) { "The last entry was a single word." in reader.chapterText(2) }
        assertTrue(reader.chapterText(2).contains("The last entry was a single word."))
    }
}
