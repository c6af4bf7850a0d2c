package com.valvovia.canread.main

import api.BookApi
import api.BookUnlockApi
import api.DailyTaskApi
import com.valvovia.canread.main.self.ShelfFragment
import com.valvovia.canread.net.service.CollectOpParam
import host.AppHost
import host.tab
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import v1.BookAddedEvent
import java.time.Duration

/** The home screen's shelf and "me" tabs against the backend replacement, as a visitor uses them. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private val host = AppHost()

    @Test
    fun theShelfListsWhatTheServersShelfHoldsAndRemovingABookReachesTheServer() {
        val home = host.home()
        host.ask(BookApi::class.java) { collectOp(CollectOpParam("1002", 1)) }
        EventBus.getDefault().post(BookAddedEvent(1002, true))
        home.selectTab(1)
        val shelf = home.tab<ShelfFragment>()
        host.runUntil(10_000) { shelf.adapter.getAllNovels().any { it.bookId == 1002L } }
        assertEquals(listOf(1002L), shelf.adapter.getAllNovels().map { it.bookId })

        shelf.setEditMode(true)
        shelf.adapter.getAllNovels().single().isSelect = true
        // The user taps a while later: the app's click debounce drops a tap within 500 ms of its last
        // counted click, which an earlier test in this JVM may have left late on its own clock.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        home.getRemoveView().performClick()
        ShadowDialog.getShownDialogs().filterIsInstance<com.valvovia.widget.dialog.DialogTwoButton>().last().dialogVB.rightButton.performClick()
        host.runUntil(10_000) { shelf.adapter.getAllNovels().isEmpty() }
        assertEquals(emptyList<Any>(), host.ask(BookApi::class.java) { getCollect(1) }!!.list.orEmpty())
    }

    @Test
    fun theMeTabShowsTheVisitorsBalance() {
        val home = host.home()
        val bonus = host.ask(DailyTaskApi::class.java) { dailyCheckIn(0) }!!.bonus
        home.selectTab(3)
        val mine = home.tab<MineFragment>()
        host.runUntil(10_000) { mine.viewBinding.headWallet.firstTextView.text == "$bonus" }
        val balance = host.ask(BookUnlockApi::class.java) { getUserBalance() }!!
        with(mine.viewBinding.headWallet) {
            assertEquals(listOf("${balance.bonus}", "${balance.gold}", "${balance.points}"),
                listOf(firstTextView.text, secondTextView.text, thirdTextView.text).map { it.toString() })
        }
    }
}
