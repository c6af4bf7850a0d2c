package com.valvovia.canread.msgbox

import android.view.View
import com.valvovia.canread.detail.BookInfoActivity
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
    fun theMessageBoxListsTheServersMessagesATextsLinkOpensItsBookAndTheUnreadMarkGoesOnceTheyAreSeen() {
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
        // The list ends with its date row: the day the visitor's account was made (today).
        assertTrue(host.visibleTexts().containsAll(listOf(challenge, "Moonlit Pact", "New chapter", welcome, "Today")))

        // The challenge's link button opens the book it names.
        val list = (host.current as MsgBoxActivity).supportFragmentManager.fragments.filterIsInstance<NotificationFragment>()
            .single().mViewBinding.recyclerView
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<TextViewHolder>()
            .single { it.binding.contentText.text.toString() == challenge }
        tap(row.binding.buttonLayout.buttonContainer)
        host.runUntil(10_000) { host.current is BookInfoActivity && "The Quiet Ledger" in host.visibleTexts() }
        assertTrue(host.visibleTexts().contains("The Quiet Ledger"))

        host.back()
        host.back()
        host.runUntil(10_000) { unread.visibility == View.GONE }
        assertEquals(View.GONE, unread.visibility)
    }
}
