package com.valvovia.canread.main.guide

import android.view.View
import api.BookUnlockApi
import api.DailyTaskApi
import host.AppHost
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Daily check-in: the dialog the home screen opens on the day's first start, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    private val host = AppHost()

    private fun bonus() = host.ask(BookUnlockApi::class.java) { getUserBalance() }!!.bonus

    @Test
    fun theCheckInDialogChecksTheVisitorInOnTheServerAndItsAdAddsTheAdBonus() {
        val home = host.home()
        host.runUntil(20_000) { ShadowDialog.getShownDialogs().any { it is SignTaskDialog } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<SignTaskDialog>().single()
        val before = bonus()
        val checkIn = host.ask(DailyTaskApi::class.java) { getTaskList() }!!.checkIn!!
        val today = checkIn.info!!.single { it.current == 1 }
        // The home screen's sign-in card offers what checking in today gives.
        val card = home.mViewBinding.registerGuideBinding
        assertTrue(card.containerLayout.isShown)
        assertTrue(card.secondTextView.text.toString(), card.secondTextView.text.contains("${today.bonus} Bonus"))

        tap(dialog.dialogVB.secondText)
        host.runUntil(10_000) { dialog.dialogVB.firstText.visibility == View.VISIBLE }
        assertTrue(host.ask(DailyTaskApi::class.java) { getDailyCheckInPop() }!!.isSignedIn)
        assertEquals(before + today.bonus, bonus())

        // Checked in, the dialog offers the ad in place of the check-in button; the watched ad adds its bonus.
        tap(dialog.dialogVB.firstText)
        host.runUntil(10_000) { dialog.dialogVB.secondText.visibility == View.VISIBLE }
        assertEquals("Checked in today", dialog.dialogVB.secondText.text.toString())
        assertEquals(before + today.bonus + checkIn.adReward!!.bonus.toInt(), bonus())
    }
}
