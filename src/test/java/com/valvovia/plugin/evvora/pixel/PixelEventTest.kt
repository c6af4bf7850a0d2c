package com.valvovia.plugin.evvora.pixel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A landing install: the user copied the app's link on the landing page before installing, and the first launch reports it. */
@RunWith(RobolectricTestRunner::class)
class PixelEventTest {
    private val host = AppHost()

    @Test
    fun aFirstLaunchFromTheLandingPageSendsItsRegistrationPixel() {
        val link = "self:" + Base64.encodeToString("fanread://app?pname=reader&novelId=1002".toByteArray(), Base64.NO_WRAP)
        (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("landing", link))
        // Facebook's deferred link finds nothing (three tries), then the clipboard's link is taken as the landing's.
        host.start().runUntil(30_000) { AppHost.server.notices().any { it["kind"] == "pixel" } }
        assertEquals(listOf("CompleteRegistration"), AppHost.server.notices().filter { it["kind"] == "pixel" }.map { it["event_name"] })
    }
}
