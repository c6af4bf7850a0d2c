package com.valvovia.canread.msgbox

import android.view.View
import com.valvovia.canread.main.MineFragment
import host.AppHost
import host.tab
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The message box, opened from the "me" tab, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class MsgBoxTest {
    private val host = AppHost()

    @Test
    fun theMessageBoxListsTheServersMessagesAndTheUnreadMarkGoesOnceTheyAreSeen() {
        val mine = host.home().apply { selectTab(3) }.tab<MineFragment>()
        // The home screen comes to the front again with the visitor logged in: it asks the server for unread messages.
        host.refocus()
        val unread = mine.viewBinding.contentForm.view
        host.runUntil(10_000) { unread.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, unread.visibility)

        tap(mine.viewBinding.contentForm.thirdItem)
        val welcome = "Welcome to the reading room. Check in every day for free bonus."
        val challenge = "Weekend reading challenge: read 30 minutes a day for extra bonus."
        host.runUntil(10_000) { host.current is MsgBoxActivity && welcome in host.visibleTexts() }
        assertTrue(host.visibleTexts().containsAll(listOf(challenge, "Moonlit Pact", "New chapter", welcome)))

        host.back()
        host.runUntil(10_000) { unread.visibility == View.GONE }
        assertEquals(View.GONE, unread.visibility)
    }
}
