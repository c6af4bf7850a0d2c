package com.valvovia.canread.start

import api.UserApi
import com.valvovia.canread.main.MineFragment
import com.valvovia.canread.main.mall.MallFragment
import com.valvovia.canread.main.reward.RewardFragment
import com.valvovia.canread.main.self.ShelfFragment
import com.valvovia.user.LoginStorage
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
        val home = host.home()
        assertEquals(listOf(MallFragment::class, ShelfFragment::class, RewardFragment::class, MineFragment::class),
            home.supportFragmentManager.fragments.take(4).map { it::class })

        assertEquals(LoginStorage.getLoginInfo()!!.uid, host.ask(UserApi::class.java) { getUserInfo() }!!.id)
    }
}
