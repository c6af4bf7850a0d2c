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
        repeat(2) {
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            view.dispatchPopulateAccessibilityEvent(event)
            assertEquals(listOf("Read"), event.text.map { it.toString() })
            assertEquals("Read", view.createAccessibilityNodeInfo().text?.toString())
        }

        // The click report is the one thing limited: a click 100 ms after the last call is reported.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        view.performClick()
        assertEquals(listOf<Any>(view), reported)
    }
}
