package com.valvovia.canread.main

import api.BookApi
import api.BookUnlockApi
import api.DailyTaskApi
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.main.self.ShelfFragment
import com.valvovia.canread.net.service.CollectOpParam
import com.valvovia.fanread.EntranceActivity
import com.welbefen.network.BaseModel
import com.welbefen.network.RetrofitManager
import host.AppHost
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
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
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            AppHost.server
        }
    }

    private val host = AppHost()

    private fun home(): EntranceActivity {
        host.start()
        host.runUntil(5_000) { host.current is EntranceActivity }
        host.runUntil(20_000) {
            host.current is EntranceActivity && LoginController.getLoginState() == LoginController.LOGIN_STATE_VISITOR_SUCCESS
        }
        assertEquals(LoginController.LOGIN_STATE_VISITOR_SUCCESS, LoginController.getLoginState())
        return host.current as EntranceActivity
    }

    private inline fun <reified T> EntranceActivity.tab(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** What the server answers the visitor now, through the app's own API. */
    private fun <A, T> ask(api: Class<A>, call: suspend A.(A) -> BaseModel<T>): T? {
        var answer: BaseModel<T>? = null
        RetrofitManager.request(api, call, { answer = it }, { answer = it })
        host.runUntil(10_000) { answer != null }
        assertEquals(0, answer!!.code)
        return answer!!.data
    }

    @Test
    fun theShelfListsWhatTheServersShelfHoldsAndRemovingABookReachesTheServer() {
        val home = home()
        ask(BookApi::class.java) { collectOp(CollectOpParam("1002", 1)) }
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
        (ShadowDialog.getLatestDialog() as com.valvovia.widget.dialog.DialogTwoButton).dialogVB.rightButton.performClick()
        host.runUntil(10_000) { shelf.adapter.getAllNovels().isEmpty() }
        assertEquals(emptyList<Any>(), ask(BookApi::class.java) { getCollect(1) }!!.list.orEmpty())
    }

    @Test
    fun theMeTabShowsTheVisitorsBalance() {
        val home = home()
        val bonus = ask(DailyTaskApi::class.java) { dailyCheckIn(0) }!!.bonus
        home.selectTab(3)
        val mine = home.tab<MineFragment>()
        host.runUntil(10_000) { mine.viewBinding.headWallet.firstTextView.text == "$bonus" }
        val balance = ask(BookUnlockApi::class.java) { getUserBalance() }!!
        with(mine.viewBinding.headWallet) {
            assertEquals(listOf("${balance.bonus}", "${balance.gold}", "${balance.points}"),
                listOf(firstTextView.text, secondTextView.text, thirdTextView.text).map { it.toString() })
        }
    }
}
