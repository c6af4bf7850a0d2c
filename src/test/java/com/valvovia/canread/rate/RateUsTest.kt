/*
 * Rates the app from the "me" tab, with a store app made resolvable so the rating dialog can hand
 * its listing link out of the app. The test taps the fifth star and then sends the rating. It
 * waits for the server to answer and the dialog to close. It then checks the last intent recorded
 * in host.outside, which should be the store's view intent.
 */
package com.valvovia.canread.rate

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.valvovia.canread.main.MineFragment
import host.AppHost
import host.tab
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** "Rate us" from the "me" tab, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class RateUsTest {
    private val host = AppHost()

    @Test
    fun aFiveStarRatingIsTakenByTheServerAndOpensTheStoreListing() {
        // A phone with the store app: the listing opens there.
        val store = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" } }
        // Registers a store activity for this exact view intent, so the intent resolves when the
        // app checks for a store.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valvovia.fanread")), store)
        tap(host.home().apply { selectTab(3) }.tab<MineFragment>().viewBinding.contentForm.fifthItem)
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<MineRateUsDialog>().single()
        val stars = dialog.dialogVB.ratingView
        // The star touch positions come from the view's width, so the test waits until the rating
        // view has been laid out.
        host.runUntil(5_000) { stars.width > 0 }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up carry the same timestamp, which makes a zero-length tap at x = width - 5
            // on the top row.
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, action, stars.width - 5f, 5f, 0)) // the fifth star
        }
        assertEquals(View.VISIBLE, dialog.dialogVB.submitButton.visibility)

        // The dialog closes once the server has taken the rating.
        tap(dialog.dialogVB.submitButton)
        // The dialog is dismissed only after the server call returns, so the test polls instead of
        // asserting at once.
        host.runUntil(10_000) { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        assertEquals("market://details?id=com.valvovia.fanread", host.outside.last().dataString)
    }
}
