package com.welbefen.trace.traces

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import java.lang.ref.WeakReference
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class ClickTrackingAccessibilityDelegateTest {

    @Test
    fun aWrappedViewStillServesAccessibilityCallsThatComeInQuickSuccession() {
        val view = TextView(RuntimeEnvironment.getApplication()).apply { text = "Read" }
        var clicks = 0
        view.setOnClickListener { clicks++ }
        val reported = mutableListOf<Any>()
        // Wrapped as the idle scan wraps a dialog's view with no delegate of its own.
        view.accessibilityDelegate = ClickTrackingAccessibilityDelegate(WeakReference(null), WeakReference(view)) { reported += it }

        // Two actions and two events within 100 ms are each performed and filled in.
        assertTrue(view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
        assertTrue(view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
        assertEquals(2, clicks)
        // The click report is the one thing limited: the first click, right after wrapping, is reported, the second not.
        assertEquals(listOf<Any>(view), reported)
        repeat(2) {
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            view.dispatchPopulateAccessibilityEvent(event)
            assertEquals(listOf("Read"), event.text.map { it.toString() })
            assertEquals("Read", view.createAccessibilityNodeInfo().text?.toString())
        }

        // A click 100 ms after the last one reported is reported.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        view.performClick()
        assertEquals(2, reported.size)
        // Another event just before a click leaves the click reported, and of clicks 60 ms apart every other one is.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        view.performClick()
        repeat(3) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(60))
            view.performClick()
        }
        assertEquals(4, reported.size)
    }
}
