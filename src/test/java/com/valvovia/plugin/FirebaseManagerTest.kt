/*
 * Checks that FirebaseManager.parseLaunchUrl reads the url extra from an intent that carries a
 * push message id, and returns null for a plain launcher intent.
 */
package com.valvovia.plugin

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseManagerTest {
    @Test
    fun launchUrlComesFromAPushAndNotFromAPlainLaunch() {
        // A tapped push starts the launcher with the message data as extras.
        val push = Intent(Intent.ACTION_MAIN).putExtra("google.message_id", "0:1").putExtra("url", "fanread://book?id=12")
        assertEquals("fanread://book?id=12", FirebaseManager.parseLaunchUrl(push).toString())
        // A launcher intent without the message extras yields null, not an empty Uri.
        assertNull(FirebaseManager.parseLaunchUrl(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)))
    }
}
