package com.valvovia.canread.login

import android.app.Application
import api.UserApi
import com.valvovia.canread.component.AtomComponent
import com.valvovia.canread.component.NetComponent
import com.valvovia.common.AtomDelegate
import com.valvovia.user.LoginInfo
import com.valvovia.user.LoginStorage
import com.welbefen.network.RetrofitManager
import host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginControllerTest {

    private val server = BackendServer().apply { start() }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("fanread.server")
    }

    private fun userInfoUid(): Pair<Long, Int> {
        var uid = 0L
        var calls = 0
        RetrofitManager.request(UserApi::class.java, { calls++; getUserInfo() }, { uid = it.data!!.id })
        until { uid != 0L }
        return uid to calls
    }

    @Test
    fun visitorLoginStoresTheUserWhomLaterRequestsCarryAnd601LogsInAgainAndRetriesOnce() {
        System.setProperty("fanread.server", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        // What ComponentCenter runs for the network: the device profile, the client and its checks, the
        // hosts, and on each login AtomComponent's login task.
        AtomDelegate.init(app)
        NetComponent.NetworkCreateTask().create(app)
        NetComponent.initNetwork()
        LoginController.registerListener(object : LoginCallback {
            override fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
                AtomComponent.LoginTask(loginInfo).create(app)
            }
        })
        // The visitor's token is the device's smid (random here, without Play services).
        until { AtomDelegate.getSmid().isNotEmpty() }

        LoginController.login(true)
        until { LoginStorage.getLoginInfo() != null }
        val visitor = LoginStorage.getLoginInfo()!!
        assertTrue(visitor.isVisitor && visitor.uid > 0)
        assertEquals(LoginController.LOGIN_STATE_VISITOR_SUCCESS, LoginController.getLoginState())
        assertEquals(visitor.uid to 1, userInfoUid())

        // A session the server doesn't know gets 601: the visitor logs in again, and the request is
        // sent once more with the new session.
        AtomDelegate.reportLogin(visitor.uid, "expired")
        assertEquals(visitor.uid to 2, userInfoUid())
        assertNotEquals(visitor.session, LoginStorage.getLoginInfo()!!.session)
    }
}
