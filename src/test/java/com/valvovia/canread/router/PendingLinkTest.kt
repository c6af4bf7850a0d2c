package com.valvovia.canread.router

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.fanread.EntranceActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A landing install's first launch; in a class (and a process) of its own, as the app's state is process-wide. */
@RunWith(RobolectricTestRunner::class)
class PendingLinkTest {
    private val host = AppHost()

    @Test
    fun aLandingInstallSendsItsPixelAndItsLinkOpensOverOneHomeScreen() {
        // The landing page copied its link before the install; Facebook has no deferred link, so the clipboard's is
        // read, kept as pending until the visitor's login, then routed.
        val link = "fanread://app?pname=bookDetail&novelId=1002"
        (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", "self:" + Base64.encodeToString(link.toByteArray(), Base64.NO_WRAP)))
        host.start().runUntil(30_000) { host.screens.any { it is BookInfoActivity } }
        host.runUntil(2_000)

        assertEquals(listOf(StartUpActivity::class, EntranceActivity::class, BookInfoActivity::class), host.screens.map { it::class })
        assertTrue(host.visibleTexts().contains("Ashes of the Ember Crown"))
        assertEquals(listOf("CompleteRegistration"), AppHost.server.notices().map { it["event_name"] })
    }
}
