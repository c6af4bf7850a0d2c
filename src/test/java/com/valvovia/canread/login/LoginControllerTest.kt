package com.valvovia.canread.login

import api.UserApi
import com.valvovia.common.AtomDelegate
import com.valvovia.user.LoginStorage
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The visitor's login in the started app, on the first launch. */
@RunWith(RobolectricTestRunner::class)
class LoginControllerTest {
    private val host = AppHost()

    @Test
    fun theVisitorsSessionGoesWithEveryRequestAndA601LogsInAgainAndRetriesOnce() {
        host.home()
        val visitor = LoginStorage.getLoginInfo()!!
        assertTrue(visitor.isVisitor && visitor.uid > 0)
        assertEquals(visitor.uid, host.ask(UserApi::class.java) { getUserInfo() }!!.id)

        // A session the server doesn't know gets 601: the visitor logs in again, and the request is
        // sent once more with the new session.
        AtomDelegate.reportLogin(visitor.uid, "expired")
        var calls = 0
        assertEquals(visitor.uid, host.ask(UserApi::class.java) { calls++; getUserInfo() }!!.id)
        assertEquals(2, calls)
        assertNotEquals(visitor.session, LoginStorage.getLoginInfo()!!.session)
    }
}
