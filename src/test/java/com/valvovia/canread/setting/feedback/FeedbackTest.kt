package com.valvovia.canread.setting.feedback

import com.valvovia.canread.main.MineFragment
import com.valvovia.canread.msgbox.FeedbackViewHolder
import com.valvovia.canread.msgbox.MsgBoxActivity
import com.valvovia.canread.msgbox.NotificationFragment
import host.AppHost
import host.tab
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feedback from the "me" tab, against the backend replacement: the server keeps it and the message box gives it back. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val host = AppHost()

    @Test
    fun aFeedbackSentFromItsScreenIsStoredAndReadBackFromTheMessageBox() {
        val mine = host.home().apply { selectTab(3) }.tab<MineFragment>()
        tap(mine.viewBinding.contentForm.secondItem)
        host.runUntil(5_000) { host.current is FeedbackActivity }
        val form = host.current as FeedbackActivity
        val text = "Chapter 2 of The Quiet Ledger stops mid-sentence."
        with(form.mViewBinding) {
            tap(tagList.getChildAt(1)) // "Payment"
            contactInput.setText(text)
            assertTrue(submitButton.isEnabled)
            tap(submitButton)
        }
        host.runUntil(10_000) { form.isFinishing }
        assertTrue(form.isFinishing)

        host.back()
        tap(mine.viewBinding.contentForm.thirdItem)
        host.runUntil(10_000) { host.current is MsgBoxActivity && text in host.visibleTexts() }
        val list = (host.current as MsgBoxActivity).supportFragmentManager.fragments
            .filterIsInstance<NotificationFragment>().single().viewBinding.recyclerView
        tap((list.findViewHolderForAdapterPosition(0) as FeedbackViewHolder).binding.buttonLayout.buttonContainer)
        host.runUntil(5_000) { host.current is FeedbackInfoActivity }
        assertEquals(text, (host.current as FeedbackInfoActivity).mViewBinding.infoText.text.toString())
    }
}
