/*
 * Drives AdsProxy with a plain Application. Before each test, initialize runs and the main looper
 * is idled. Each test then plays an ad through a callback object and spins the looper until that
 * callback has recorded what it expects. The cases are a rewarded ad that ends earned, a rewarded
 * ad still earned after the Admob and Applovin boxes are both marked failed, and an open ad that
 * must be preloaded before it plays.
 */
package com.valvovia.plugin.ads

import android.app.Application
import android.app.Activity
import android.os.Looper
import com.cymeren.adsbox.applovin.ApplovinAdsBox
import com.welbefen.isolate.ggads.isolate.AdmobAdsBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsProxyTest {
    @Before
    fun initAds() {
        AdsProxy.initialize(RuntimeEnvironment.getApplication())
        // Idling here lets the work that initialize posted to the main looper run before any test
        // asks for an ad.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until done() holds; the reward box hands its dismissal over a timer. */
    private fun waitFor(done: () -> Boolean) {
        // The wait gives up after five seconds without failing, so a missing callback shows up in
        // the test's own assertion instead.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun rewardedAdEndsWithTheRewardEarned() {
        val events = mutableListOf<String>()
        AdsProxy.playRewardedAd(AidType.sign, activity(), object : AdsRewardedCallback("checkin") {
            override fun onShowed() {
                events += "showed"
            }

            override fun onAdDismissed(earnedReward: Boolean) {
                events += "dismissed $earnedReward"
            }
        }, CustomReceiveModel(CustomReceiveModel.ADV_SIGN_BONUS, 7L).toGson())
        waitFor { events.size == 2 }
        assertEquals(listOf("showed", "dismissed true"), events)
    }

    @Test
    fun aBoxThatCannotLoadHandsOnToTheNext() {
        var earned: Boolean? = null
        // Both boxes are marked failed, so the request must be served by another box. The finally
        // block marks them succeeded again, even when playing or waiting throws, so later tests
        // find them ready.
        AdmobAdsBox.initFailed("test")
        ApplovinAdsBox.initFailed("test")
        try {
            AdsProxy.playRewardedAd(AidType.rank, activity(), object : AdsRewardedCallback("SendGiftsDialogActivity") {
                override fun onAdDismissed(earnedReward: Boolean) {
                    earned = earnedReward
                }
            }, null)
            waitFor { earned != null }
        } finally {
            AdmobAdsBox.initSuccess()
            ApplovinAdsBox.initSuccess()
        }
        assertEquals(true, earned)
    }

    @Test
    fun openAdPreloadsThenPlaysToItsEnd() {
        val events = mutableListOf<String>()
        val callback = object : AdsOpenCallback("StartUpActivity") {
            override fun onAdLoaded() {
                events += "loaded"
            }

            override fun onAdDismissed() {
                events += "dismissed"
            }
        }
        val activity = activity()
        AdsProxy.preLoadOpenAd(activity, callback)
        waitFor { "loaded" in events }
        AdsProxy.playOpenAd(activity, callback)
        waitFor { "dismissed" in events }
        // Only the first two events are compared, so any events that come after the dismissal do
        // not fail the test.
        assertTrue(events.toString(), events.take(2) == listOf("loaded", "dismissed"))
    }
}
