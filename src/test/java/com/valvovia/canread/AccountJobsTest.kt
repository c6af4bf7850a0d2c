package com.valvovia.canread

import android.widget.TextView
import api.BookUnlockApi
import api.UserApi
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.net.service.QueryOrderItem
import com.valvovia.canread.login.SignActivity
import com.valvovia.canread.main.MineFragment
import com.valvovia.canread.setting.LogoutActivity
import com.valvovia.canread.setting.SettingActivity
import com.valvovia.canread.setting.SettingLogoutDialog
import com.valvovia.canread.views.LogoutDialog
import com.valvovia.canread.wallet.OrderDetailActivity
import com.valvovia.canread.wallet.WalletActivity
import com.valvovia.canread.wallet.WalletOrderFragment
import com.valvovia.canread.web.JsBridge
import com.valvovia.canread.web.WebChargeActivity
import com.valvovia.fanread.R
import com.valvovia.user.LoginInfo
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.BillingStandIn
import standin.SignInStandInActivity

/** The account's jobs on the "me" tab, as a visitor of the started app: the wallet and its top-up, and signing out. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val host = AppHost()

    private fun mine(): MineFragment = host.home().apply { selectTab(3) }.tab<MineFragment>()

    private inline fun <reified T> opened(): T {
        host.runUntil(10_000) { host.current is T }
        return host.current as T
    }

    // Play services' answers come from the sign-in stand-in, Play Billing's from its stand-in (AppHost sets both).
    @Test
    fun theWalletShowsTheBalanceAndATopUpCreatesAnUnpaidOrderWhoseDetailOneTapOpens() {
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

        // The order is made and Play Billing (its stand-in) shows that product, which the user leaves unpaid: the
        // loading closes, the user is told, and the page hears the purchase canceled (its status 3).
        host.runUntil(10_000) { shadowOf(charge.webView).lastLoadedUrl?.contains("onPayResult") == true }
        assertEquals("coins_300", BillingStandIn.flows.last())
        assertTrue(shadowOf(charge.webView).lastLoadedUrl!!.contains("\"status\":3"))
        val told = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals("Payment canceled" to false, told to charge.isShowLoad())
        // The wallet's orders tab, pulled to refresh:
        val orders = wallet.supportFragmentManager.fragments.filterIsInstance<WalletOrderFragment>().single()
        orders.onRefresh(orders.viewBinding.refreshLayout)
        wallet.mViewBinding.tabLayout.getTabAt(2)!!.select()
        host.runUntil(10_000) { "Unpaid" in host.visibleTexts(wallet) }
        assertTrue(host.visibleTexts(wallet).containsAll(listOf("$4.99", "Unpaid", "Coins")))
        tap(orders.viewBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = opened<OrderDetailActivity>().intent.getParcelableExtra<QueryOrderItem>("orderItem")!!
        assertEquals("coins_300" to 0, detail.productID to detail.paymentStatus)
    }

    /** Signs in from the "me" tab with Facebook or Google, whose sign-in the stand-in answers here. */
    private fun signIn(mine: MineFragment, facebook: Boolean): LoginInfo {
        tap(mine.viewBinding.headUserinfo.constraintLayout)
        val sign = opened<SignActivity>()
        tap(if (facebook) sign.mViewBinding.topDivider else sign.mViewBinding.bottomDivider)
        with(opened<SignInStandInActivity>()) {
            email.setText("grace@example.com")
            tap(continueButton)
        }
        host.back()
        host.runUntil(10_000) { sign.isFinishing }
        host.back()
        return LoginStorage.getLoginInfo()!!
    }

    @Test
    fun signingOutLeavesTheAccountAndLogsInAVisitorAgain() {
        val mine = mine()
        val visitor = LoginStorage.getUid()
        val account = signIn(mine, facebook = true)
        assertEquals(Triple(visitor, false, "facebook"), Triple(account.uid, account.isVisitor, account.platform))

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

    @Test
    fun cancellingTheAccountDeletesItOnTheServerAndLogsInANewVisitor() {
        val mine = mine()
        val account = signIn(mine, facebook = false).uid
        tap(mine.viewBinding.headUserinfo.firstImageView)
        tap(opened<SettingActivity>().mViewBinding.feedbackItem) // cancel account, for a signed-in user
        tap(opened<LogoutActivity>().mViewBinding.logoutButton)
        host.runUntil(5_000) { ShadowDialog.getLatestDialog() is LogoutDialog }
        tap((ShadowDialog.getLatestDialog() as LogoutDialog).findViewById(R.id.ep)!!) // confirm
        host.runUntil(20_000) { LoginController.getLoginState() == LoginController.LOGIN_STATE_VISITOR_SUCCESS }
        val now = LoginStorage.getLoginInfo()!!
        assertTrue(now.isVisitor)
        assertNotEquals(account, now.uid)
        assertEquals(now.uid, host.ask(UserApi::class.java) { getUserInfo() }!!.id)
    }
}
