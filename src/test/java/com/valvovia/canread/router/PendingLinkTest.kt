package com.valvovia.canread.router

import com.blankj.utilcode.util.GsonUtils
import com.valvovia.canread.component.DeepLinkComponent
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.fanread.EntranceActivity
import com.valvovia.storage.CanreadConfig
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A link kept for after the login; in a class (and a process) of its own, as the app's state is process-wide. */
@RunWith(RobolectricTestRunner::class)
class PendingLinkTest {
    private val host = AppHost()

    @Test
    fun aPendingLinkOpensItsPageOverOneHomeScreen() {
        // A link that arrived before the visitor's login waits as pending (DeepLinkComponent.routeDeepLink).
        CanreadConfig.instance.pendingLink =
            GsonUtils.toJson(DeepLinkComponent.LinkData("fanread://app?pname=bookDetail&novelId=1002", "landing"))
        host.start().runUntil(30_000) { host.screens.any { it is BookInfoActivity } }
        host.runUntil(2_000)

        assertEquals(listOf(StartUpActivity::class, EntranceActivity::class, BookInfoActivity::class), host.screens.map { it::class })
        assertTrue(host.visibleTexts().contains("Ashes of the Ember Crown"))
    }
}
