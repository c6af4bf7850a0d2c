package com.valvovia.canread.main.guide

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

    @Test
    fun theCheckInDialogChecksTheVisitorInOnTheServerAndShowsTodayDone() {
        host.home()
        host.runUntil(20_000) { ShadowDialog.getShownDialogs().any { it is SignTaskDialog } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<SignTaskDialog>().single()
        val bonus = host.ask(BookUnlockApi::class.java) { getUserBalance() }!!.bonus
        val today = host.ask(DailyTaskApi::class.java) { getTaskList() }!!.checkIn!!.info!!.single { it.current == 1 }

        tap(dialog.dialogVB.secondText)
        host.runUntil(10_000) { !dialog.dialogVB.secondText.isEnabled }
        assertEquals("Checked in today", dialog.dialogVB.secondText.text.toString())
        assertTrue(host.ask(DailyTaskApi::class.java) { getDailyCheckInPop() }!!.isSignedIn)
        assertEquals(bonus + today.bonus, host.ask(BookUnlockApi::class.java) { getUserBalance() }!!.bonus)
    }
}
