/*
 * Walks a visitor through signing in with Google from the me tab. It checks that the stored login
 * becomes a Google account with the same uid that is no longer a visitor, and that the me page
 * then shows the name typed in. The visitor's uid is read before the sign-in starts so it can be
 * compared with the account afterwards. SignInStandInActivity takes the name and email the test
 * types and answers when its continue button is tapped.
 */
package com.valvovia.canread.login

import com.valvovia.canread.main.MineFragment
import com.valvovia.user.LoginStorage
import host.AppHost
import host.tab
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.SignInStandInActivity

/** A user's sign-in from the "me" tab through Google's sign-in, which its stand-in (stubs/java/standin) answers here. */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    private val host = AppHost()

    @Test
    fun aTapOnGoogleSignsTheUserInAndTheMePageShowsThem() {
        // Tab index 3 is the one whose MineFragment tab<> finds below.
        val home = host.home().apply { selectTab(3) }
        val visitor = LoginStorage.getUid()
        tap(home.tab<MineFragment>().viewBinding.headUserinfo.constraintLayout)
        host.runUntil(5_000) { host.current is SignActivity }
        val sign = host.current as SignActivity
        tap(sign.mViewBinding.bottomDivider) // Google
        host.runUntil(5_000) { host.current is SignInStandInActivity }
        with(host.current as SignInStandInActivity) {
            name.setText("Ada Lovelace")
            email.setText("ada@example.com")
            tap(continueButton)
        }
        host.back()

        // GoogleAuthImpl.handleSignInResult hands the ID token to /api/third/login; the visitor becomes the account.
        host.runUntil(10_000) { sign.isFinishing }
        val account = LoginStorage.getLoginInfo()!!
        assertEquals(LoginController.LOGIN_STATE_USER_SUCCESS, LoginController.getLoginState())
        // All three fields are compared in one assertion, so a failure shows them together.
        assertEquals(Triple(visitor, false, "google"), Triple(account.uid, account.isVisitor, account.platform))
        host.back()
        // Leaves the sign screen and waits for the me page to refresh with the new account's name.
        host.runUntil(10_000) { "Ada Lovelace" in host.visibleTexts(home) }
        assertTrue(host.visibleTexts(home).contains("Ada Lovelace"))
    }
}
