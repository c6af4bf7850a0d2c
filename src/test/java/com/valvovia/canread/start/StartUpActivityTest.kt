package com.valvovia.canread.start

import api.UserApi
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.main.MineFragment
import com.valvovia.canread.main.mall.MallFragment
import com.valvovia.canread.main.reward.RewardFragment
import com.valvovia.canread.main.self.ShelfFragment
import com.valvovia.canread.net.service.UserInfoModel
import com.valvovia.fanread.EntranceActivity
import com.valvovia.user.LoginStorage
import com.welbefen.network.BaseModel
import com.welbefen.network.RetrofitManager
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app started from the manifest's launcher (CanreadApp and its components, the server from stubs/ up).
 * Each test class runs in a JVM of its own (surefire's reuseForks=false), as each launch is a process of its own.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpActivityTest {
    private val host = AppHost()

    @Test
    fun aFirstLaunchReachesTheHomeScreenWithItsFourTabsAndAVisitorLoggedIn() {
        host.start().runUntil(30_000) {
            host.current is EntranceActivity && LoginController.getLoginState() == LoginController.LOGIN_STATE_VISITOR_SUCCESS
        }
        val home = host.current as EntranceActivity
        assertEquals(listOf(MallFragment::class, ShelfFragment::class, RewardFragment::class, MineFragment::class),
            home.supportFragmentManager.fragments.take(4).map { it::class })

        var user: BaseModel<UserInfoModel>? = null
        RetrofitManager.request(UserApi::class.java, { getUserInfo() }, { user = it }, { user = it })
        host.runUntil(10_000) { user != null }
        assertEquals(0, user!!.code)
        assertEquals(LoginStorage.getLoginInfo()!!.uid, user!!.data!!.id)
    }
}
