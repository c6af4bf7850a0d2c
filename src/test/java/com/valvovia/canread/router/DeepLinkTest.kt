package com.valvovia.canread.router

import android.content.Intent
import android.net.Uri
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.fanread.EntranceActivity
import com.valvovia.readbook.data.entities.Book
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An app link opened from outside (a browser, a message): the launcher takes it and the router opens its page. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val host = AppHost()

    @Test
    fun aReaderLinkGivenToTheLauncherOpensTheServersBookInTheReaderOverTheHomeScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("fanread://app?pname=reader&novelId=1002"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest's VIEW filter picks the activity, as the system does for a tapped link.
        link.component = link.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
        host.start(link).runUntil(30_000) { host.screens.any { it is EntranceActivity } && host.screens.any { it is ReaderActivity } }

        assertEquals(setOf(StartUpActivity::class, EntranceActivity::class, ReaderActivity::class), host.screens.map { it::class }.toSet())
        assertTrue(host.screens.first().isFinishing)
        val book = host.screens.single { it is ReaderActivity }.intent.getParcelableExtra<Book>("book")!!
        assertEquals(1002L to "Ashes of the Ember Crown", book.id to book.title)
    }
}
