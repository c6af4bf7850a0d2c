package com.valvovia.canread.main.mall

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.BookUnlockApi
import app.image.FrescoInitializer
import com.valvovia.canread.component.AtomComponent
import com.valvovia.canread.component.NetComponent
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.login.LoginCallback
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.main.search.NovelSearchActivity
import com.valvovia.canread.rank.SendGiftAdapter
import com.valvovia.canread.rank.SendGiftsDialogActivity
import com.valvovia.canread.web.WebDialogActivity
import com.valvovia.common.AtomDelegate
import com.valvovia.fanread.R
import com.valvovia.user.LoginInfo
import com.valvovia.user.LoginStorage
import com.welbefen.network.RetrofitManager
import host.until
import host.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** The mall's jobs against the backend replacement, with images and the network set up as the app does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MallJobsTest {

    private val server = BackendServer().apply { start() }
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("fanread.server", server.baseUrl())
        System.setProperty("fanread.rsaPublicKey", server.publicKeyBase64())
        FrescoInitializer.initialize(app)
        AtomDelegate.init(app)
        NetComponent.NetworkCreateTask().create(app)
        NetComponent.initNetwork()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("fanread.server")
        System.clearProperty("fanread.rsaPublicKey")
    }

    private fun <T : android.app.Activity> started(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The visitor login the app runs at start (LoginComponent), with AtomComponent's login task. */
    private fun login() {
        LoginController.registerListener(object : LoginCallback {
            override fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
                AtomComponent.LoginTask(loginInfo).create(app)
            }
        })
        until { AtomDelegate.getSmid().isNotEmpty() }
        LoginController.login(true)
        until { LoginStorage.getLoginInfo() != null }
    }

    @Test
    fun mallTabShowsTheServersTabsAndBooks() {
        login()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MallFragment()).commitNow()
        val root = host.window.decorView
        until { visibleTexts(root).containsAll(listOf("Featured", "Romance", "Fantasy", "The Quiet Ledger")) }
    }

    @Test
    fun bookDetailShowsTheBook() {
        BookInfoActivity.startWithNovelId(app, 1003)
        val detail = started(BookInfoActivity::class.java)
        until { visibleTexts(detail.window.decorView).containsAll(listOf("The Quiet Ledger", "ID: 1003")) }
    }

    @Test
    fun searchFindsTheBooksAKeywordNames() {
        NovelSearchActivity.launch(app, "lighthouse")
        val search = started(NovelSearchActivity::class.java)
        until { "The Lighthouse at Gull Point" in visibleTexts(search.window.decorView) }
        assertFalse("Moonlit Pact" in visibleTexts(search.window.decorView))
    }

    @Test
    fun aGiftSpendsTheBalanceAndIsRefusedWhenShort() {
        login()

        SendGiftsDialogActivity.launch(app, 1001)
        val sheet = started(SendGiftsDialogActivity::class.java)
        until { "Balance: 60 coins" in visibleTexts(sheet.window.decorView) }
        // The seed's gifts in order: Clover (an ad), Tea 10, Rose 30, Lantern 100, Crown 500 coins.
        val grid = sheet.findViewById<RecyclerView>(R.id.w1)
        until { grid.adapter != null }
        val gifts = (grid.adapter as SendGiftAdapter).getGifts()
        // The send button's handler itself: the click debounce keeps a clock that outlives a test.
        fun send(position: Int) {
            sheet.selectGift(gifts[position])
            sheet.onClick(sheet.findViewById(R.id.f2), R.id.f2)
        }
        send(2)
        until { "Balance: 30 coins" in visibleTexts(sheet.window.decorView) }
        send(3)
        assertEquals(WebDialogActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        var coins = -1
        RetrofitManager.request(BookUnlockApi::class.java, { getUserBalance() }, { coins = it.data!!.gold })
        until { coins >= 0 }
        assertEquals(30, coins)
    }
}
