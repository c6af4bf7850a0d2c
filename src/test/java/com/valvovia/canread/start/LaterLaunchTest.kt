package com.valvovia.canread.start

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.valvovia.canread.databinding.ActivityStartUpBinding
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.fanread.EntranceActivity
import host.AppHost
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A later launch of the app from the manifest's launcher, in a process of its own (see StartUpActivityTest). */
@RunWith(RobolectricTestRunner::class)
class LaterLaunchTest {
    private val host = AppHost()

    @Test
    fun aLaterLaunchShowsTheCachedBannerWhoseTapOpensItsBookOverTheHome() {
        // What an earlier launch left behind: the next start banner, a book's, and its picture.
        BannerManager.saveBanner(BannerModel(id = 7, image = "http://localhost/banner.png", contentType = 2, novelId = 1001))
        BannerManager.getBannerFile().apply { parentFile!!.mkdirs() }.outputStream().use {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        host.start()
        val banner = ActivityStartUpBinding.bind(host.current.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        host.runUntil(2_000) { banner.logoImage.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.logoImage.visibility)
        val countdown = mutableSetOf<String>()
        host.runUntil(10_000) {
            countdown += banner.versionText.text.toString()
            "3s" in countdown
        }
        assertTrue(countdown.containsAll(listOf("5s", "4s", "3s")))
        // The tap stops the countdown, so no home opens over the book when its time would be up.
        tap(banner.logoImage)
        host.runUntil(20_000) { host.current is BookInfoActivity }
        host.runUntil(4_000)
        assertEquals(listOf(StartUpActivity::class, EntranceActivity::class, BookInfoActivity::class), host.screens.map { it::class })
        assertTrue(host.visibleTexts().contains("The Lighthouse at Gull Point"))
    }
}
