/*
 * Covers two flows on the home screen tabs. In the first, a book kept when leaving the reader
 * lands on the shelf, and removing it through edit mode empties both the shelf and the server's
 * collection. In the second, the me tab's wallet shows the same bonus, gold and points that
 * getUserBalance returns. host.ask calls the app's API interfaces directly, so each test checks
 * what the screen shows against what the server holds.
 */
package com.valvovia.canread.main

import api.BookApi
import api.BookUnlockApi
import api.DailyTaskApi
import com.valvovia.canread.main.self.BookShelfAdapter
import com.valvovia.canread.main.self.ShelfFragment
import com.valvovia.canread.read.read
import com.valvovia.fanread.EntranceActivity
import host.AppHost
import host.tab
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The home screen's shelf and "me" tabs against the backend replacement, as a visitor uses them. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private val host = AppHost()

    @Test
    fun aBookKeptOnLeavingTheReaderIsOnTheShelfAndItsMenuLeadsToEditModeThatRemovesIt() {
        val reader = host.read("The Lighthouse at Gull Point")
        // Leaving a book that is not in the library asks to add it first.
        reader.onBackPressed()
        // The latest dialog is the prompt opened by leaving the reader; its "Add to library" both
        // adds the book and lets the reader close.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Add to library")
        host.runUntil(10_000) { reader.isFinishing }
        host.back()
        val home = host.back() as EntranceActivity // past the book's page
        home.selectTab(1)
        val shelf = home.tab<ShelfFragment>()
        // The shelf fills in after the server answers, so the test waits for book 1001 and then
        // asserts it is the only book.
        host.runUntil(10_000) { shelf.adapter.getAllNovels().any { it.bookId == 1001L } }
        assertEquals(listOf(1001L), shelf.adapter.getAllNovels().map { it.bookId })

        // The more icon's menu is the way into edit mode: select the book, remove it, confirm.
        tap(shelf.viewBinding.rightImage)
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Edit")
        assertTrue(shelf.editMode)
        val list = shelf.viewBinding.recyclerView
        // Only attached children are scanned, so the book must be on screen. Recommended items are
        // skipped because a recommendation can carry the same book id.
        val book = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<BookShelfAdapter.BookViewHolder>().first { it.shelfItem?.childItem?.let { book -> book.bookId == 1001L && !book.recommend } == true }
        // In edit mode, tapping the book selects it and does not open it.
        tap(book.binding.progressLayout)
        // The remove control belongs to the home activity, not to the shelf fragment.
        tap(home.getRemoveView())
        // The last two-button dialog is the removal confirmation, and its right button confirms.
        ShadowDialog.getShownDialogs().filterIsInstance<com.valvovia.widget.dialog.DialogTwoButton>().last().dialogVB.rightButton.performClick()
        host.runUntil(10_000) { shelf.adapter.getAllNovels().isEmpty() }
        // The server's collection, page 1, must be empty too, not just the local list.
        assertEquals(emptyList<Any>(), host.ask(BookApi::class.java) { getCollect(1) }!!.list.orEmpty())
    }

    @Test
    fun theMeTabShowsTheVisitorsBalance() {
        val home = host.home()
        // Checks in directly on the server, so the wallet has a known, nonzero bonus to wait for.
        val bonus = host.ask(DailyTaskApi::class.java) { dailyCheckIn(0) }!!.bonus
        home.selectTab(3)
        val mine = home.tab<MineFragment>()
        // Waits until the first figure equals that bonus, which shows the wallet has loaded after
        // the check-in.
        host.runUntil(10_000) { mine.viewBinding.headWallet.firstTextView.text == "$bonus" }
        val balance = host.ask(BookUnlockApi::class.java) { getUserBalance() }!!
        with(mine.viewBinding.headWallet) {
            // The three text views hold bonus, gold and points, in that order.
            assertEquals(listOf("${balance.bonus}", "${balance.gold}", "${balance.points}"),
                listOf(firstTextView.text, secondTextView.text, thirdTextView.text).map { it.toString() })
        }
    }
}
