/*
 * Drives the app the way a user would on a small phone, starting on the home screen and touching
 * each way into another screen by its visible text. The test asserts that each touch reaches the
 * expected screen. AppHost holds the running screens: touch finds a control by its text under a
 * root view, runUntil advances the app until a condition holds or its time runs out, and back
 * leaves the front screen. Order matters here. The check-in dialog must be closed before the home
 * screen takes touches, and each opens call returns to where it started, so the next touch lands
 * on the same screen.
 */
package com.valvovia.canread

import android.view.View
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.login.SignActivity
import com.valvovia.canread.main.guide.SignTaskDialog
import com.valvovia.canread.main.search.NovelSearchActivity
import com.valvovia.canread.main.self.ShelfFragment
import com.valvovia.canread.msgbox.MsgBoxActivity
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.canread.record.ViewedActivity
import com.valvovia.canread.setting.SettingActivity
import com.valvovia.canread.views.BubbleDialog
import com.valvovia.canread.setting.feedback.FeedbackActivity
import com.valvovia.canread.setting.language.LanguageActivity
import com.valvovia.canread.wallet.WalletActivity
import host.AppHost
import host.tab
import host.touch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The app on a phone of 360 by 740 dp, walked by touch from its start: each control is whole on the screen and takes the touch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class SmallScreenTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own host and
     * starts the app from scratch.
     */
    private val host = AppHost()

    /** Touches [text] on the current screen (or [root]) and goes back from the screen of type [T] that it opens. */
    private inline fun <reified T> opens(text: String, root: View = host.current.window.decorView) {
        touch(root, text)
        // Waits up to 10 seconds of app time. When the wait runs out, the assertion on the next
        // line names the screen that was actually reached.
        host.runUntil(10_000) { host.current is T }
        assertTrue("\"$text\" opened ${host.current.javaClass.simpleName}", host.current is T)
        // Going back returns to the screen that was touched, so several calls in a row all start
        // from the same place.
        host.back()
    }

    @Test
    fun everyWayInFromTheHomeScreenTakesATouch() {
        val home = host.home()
        // The day's first start opens the check-in over the home screen; the user closes it.
        host.runUntil(20_000) { ShadowDialog.getShownDialogs().any { it is SignTaskDialog } }
        // single fails if none or more than one check-in dialog is showing, so a second pop-up
        // also fails the test.
        val checkIn = ShadowDialog.getShownDialogs().filterIsInstance<SignTaskDialog>().single()
        touch(checkIn.window!!.decorView, "Close")
        host.runUntil(5_000) { !checkIn.isShowing }
        assertFalse(checkIn.isShowing)
        // A book title from the home lists shows that the lists have loaded before their controls
        // are touched.
        host.runUntil(20_000) { "Moonlit Pact" in host.visibleTexts(home) }
        opens<NovelSearchActivity>("Search")
        opens<MsgBoxActivity>("Inbox")
        opens<SignActivity>("Sign up now and get 10 Bonus")
        touch(home.window.decorView, "Moonlit Pact")
        // Waits for the book screen and for its chapter count, so that Read is touched on a page
        // whose content has loaded.
        host.runUntil(10_000) { host.current is BookInfoActivity && "4 chapters" in host.visibleTexts() }
        opens<ReaderActivity>("Read")
        // opens only went back from the reader; this back leaves the book page so the home tabs
        // are in front again.
        host.back()

        touch(home.window.decorView, "Library")
        // Waits for the shelf fragment to be resumed and for its own text, so that More is touched
        // on the shelf tab and not on the previous one.
        host.runUntil(5_000) { home.tab<ShelfFragment>().isResumed && "Add books" in host.visibleTexts(home) }
        touch(home.window.decorView, "More")
        host.runUntil(5_000) { ShadowDialog.getShownDialogs().any { it is BubbleDialog } }
        val menu = ShadowDialog.getShownDialogs().filterIsInstance<BubbleDialog>().single()
        // The menu is a dialog with its own window, so the touch searches that window's views and
        // not the activity's.
        opens<ViewedActivity>("Reading history", menu.window!!.decorView)

        touch(home.window.decorView, "Me")
        // Each opens call below returns to the Me tab, so the four entries are touched one after
        // another from the same page.
        host.runUntil(5_000) { "My wallet" in host.visibleTexts(home) }
        opens<SettingActivity>("Settings")
        opens<WalletActivity>("My wallet")
        opens<FeedbackActivity>("Feedback")
        opens<LanguageActivity>("Language")
    }
}
