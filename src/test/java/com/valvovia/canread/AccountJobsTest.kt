package com.valvovia.canread

import android.content.Context
import api.BookUnlockApi
import api.UserApi
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.main.MineFragment
import com.valvovia.canread.setting.SettingActivity
import com.valvovia.canread.setting.SettingLogoutDialog
import com.valvovia.canread.wallet.WalletActivity
import com.valvovia.canread.wallet.WalletOrderFragment
import com.valvovia.canread.web.JsBridge
import com.valvovia.canread.web.WebChargeActivity
import com.valvovia.user.LoginStorage
import host.AppHost
import host.tab
import host.tap
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** The account's jobs on the "me" tab, as a visitor of the started app: the wallet and its top-up, and signing out. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val host = AppHost()

    private fun mine(): MineFragment = host.home().apply { selectTab(3) }.tab<MineFragment>()

    private inline fun <reified T> opened(): T {
        host.runUntil(10_000) { host.current is T }
        return host.current as T
    }

    /** A phone with Google Play services (Robolectric's has none); Play Billing itself stays offline and unpaid. */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesPresent {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    @Test
    @Config(shadows = [PlayServicesPresent::class])
    fun theWalletShowsTheBalanceAndATopUpCreatesAnUnpaidOrder() {
        tap(mine().viewBinding.headWallet.root)
        val wallet = opened<WalletActivity>()
        val balance = host.ask(BookUnlockApi::class.java) { getUserBalance() }!!
        with(wallet.mViewBinding.walletContent) {
            host.runUntil(10_000) { secondTextView.text == "${balance.gold}" }
            assertEquals(listOf("${balance.bonus}", "${balance.gold}", "${balance.points}"),
                listOf(firstTextView, secondTextView, thirdTextView).map { it.text.toString() })
            tap(fourthTextView)
        }

        // The top-up page lists the server's products; the WebView runs no script here, so the user's
        // choice reaches the app's bridge as the page's button sends it.
        val charge = opened<WebChargeActivity>()
        val page = Jsoup.connect(charge.intent.getStringExtra("URL")!!).get()
        val product = page.select("button[data-pay]").single { it.text() == "300 coins + 30 bonus, $4.99" }
        (shadowOf(charge.webView).getJavascriptInterface("android") as JsBridge)
            .sendNativeInfo("""{"action":"startPay","data":${product.attr("data-pay")}}""")

        // The order is made; offline, Play Billing never takes the payment. The wallet's orders tab, pulled to refresh:
        host.runUntil(3_000)
        val orders = wallet.supportFragmentManager.fragments.filterIsInstance<WalletOrderFragment>().single()
        orders.onRefresh(orders.viewBinding.refreshLayout)
        wallet.mViewBinding.tabLayout.getTabAt(2)!!.select()
        host.runUntil(10_000) { "Unpaid" in host.visibleTexts(wallet) }
        assertTrue(host.visibleTexts(wallet).containsAll(listOf("$4.99", "Unpaid", "Coins")))
    }

    @Test
    fun signingOutLeavesTheAccountAndLogsInAVisitorAgain() {
        val mine = mine()
        val visitor = LoginStorage.getUid()
        // Google's or Facebook's sign-in can't run here: the app's login with the code it hands back.
        LoginController.userLogin("google-account-7", "google", "profile")
        host.runUntil(10_000) { LoginController.getLoginState() == LoginController.LOGIN_STATE_USER_SUCCESS }
        val account = LoginStorage.getLoginInfo()!!
        assertEquals(visitor to false, account.uid to account.isVisitor)

        tap(mine.viewBinding.headUserinfo.firstImageView)
        val settings = opened<SettingActivity>()
        tap(settings.mViewBinding.logoutButton)
        (ShadowDialog.getLatestDialog() as SettingLogoutDialog).dialogVB.rightButton.performClick()
        host.runUntil(20_000) { LoginController.getLoginState() == LoginController.LOGIN_STATE_VISITOR_SUCCESS }
        assertTrue(settings.isFinishing)
        val now = LoginStorage.getLoginInfo()!!
        assertTrue(now.isVisitor)
        assertNotEquals(account.uid, now.uid)
        assertEquals(now.uid, host.ask(UserApi::class.java) { getUserInfo() }!!.id)
    }
}
