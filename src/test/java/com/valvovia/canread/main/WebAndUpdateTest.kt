package com.valvovia.canread.main

import android.content.Intent
import android.webkit.WebChromeClient
import brabevel.AtomManager
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.web.JsBridge
import com.valvovia.canread.web.WebActivity
import com.valvovia.canread.web.WebChargeActivity
import com.valvovia.fanread.EntranceActivity
import com.valvovia.storage.CanreadConfig
import com.valvovia.user.LoginStorage
import host.AppHost
import j7.AppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.net.URL
import java.time.Duration

/** What the home screen hands to web pages and to the version check, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class WebAndUpdateTest {
    private val host = AppHost()

    private fun home(): EntranceActivity {
        host.start().runUntil(30_000) {
            host.current is EntranceActivity && LoginController.getLoginState() == LoginController.LOGIN_STATE_VISITOR_SUCCESS
        }
        return host.current as EntranceActivity
    }

    @Test
    fun theRewardsPageOpensOnTheServerWithTheTasksAndItsTopUpButtonOpensTheTopUpPage() {
        val home = home()
        home.selectTab(3)
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10)) // past the click debounce
        mine.viewBinding.reward.contentLayout.performClick()
        host.runUntil(10_000) { host.current is WebActivity<*> }
        val rewards = host.current as WebActivity<*>
        val url = rewards.intent.getStringExtra("URL")!! // the page the screen loads
        assertTrue(url, url.startsWith("${AppHost.server.baseUrl()}fan-reward?"))
        assertTrue(url, url.contains("sid=${LoginStorage.getLoginInfo()!!.session}") && url.contains("from=app_mine"))

        // A page's image field opens the gallery at once: on this Android the storage permission is never granted.
        shadowOf(rewards.webView).webChromeClient!!.onShowFileChooser(rewards.webView, {}, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        })
        host.runUntil(2_000) { host.outside.isNotEmpty() }
        assertEquals(Intent.ACTION_PICK, host.outside.lastOrNull()?.action)

        // The page lists the visitor's tasks; its top-up button hands its message to the bridge the app registers.
        val page = URL(url).readText()
        assertTrue(page, page.contains("Daily check-in") && page.contains("Read 5 minutes"))
        val button = Regex("data-msg='([^']*)'[^>]*>Top up<").find(page)!!.groupValues[1]
        val bridge = shadowOf(rewards.webView).getJavascriptInterface("android") as JsBridge
        bridge.sendNativeInfo("ready") // not JSON: dropped, and the page goes on
        host.runUntil(500)
        bridge.sendNativeInfo(button)
        host.runUntil(10_000) { host.current is WebChargeActivity }
        val topUp = host.current.intent.getStringExtra("URL")!!
        assertTrue(topUp, topUp.startsWith("${AppHost.server.baseUrl()}fan-payment?") && topUp.contains("from=3"))
    }

    @Test
    fun anOlderInstallIsOfferedTheFlexibleUpdateThroughThePlayStoreAndItIsInstalled() {
        // The install reports a version below the server's latest release (3.0.0) but still supported;
        // the Play Store stand-in holds that release.
        AtomManager.getInstance().deviceInfo.clientVersion = "FANREAD2.9.0_Android"
        System.setProperty("fanread.playStore", "300")
        home()
        host.runUntil(10_000) { AppUpdateManager.playStore?.isConfirmationDialogVisible == true }
        assertEquals(8, CanreadConfig.versionShowType)
        assertTrue(CanreadConfig.isHasNewVersion())

        // The user takes the store's offer; once the download is down, the app has it installed.
        val store = AppUpdateManager.playStore!!
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        host.runUntil(10_000) { store.isInstallSplashScreenVisible }
        assertTrue(store.isInstallSplashScreenVisible)
    }
}
