package com.welbefen.trace.traces

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

class ClickTrackingAccessibilityDelegate(
    val originDelegate: WeakReference<View.AccessibilityDelegate>,
    val ownerView: WeakReference<View>,
    val onClick: (View) -> Unit
) : View.AccessibilityDelegate() {

    // Passes only if more than minDurationMilli elapsed since the previous call that passed.
    class Throttle(private val minDurationMilli: Long = 100L) {
        /**
         * Starts just past the limit, so a first call passes even right after construction.
         */
        private val lastTimeMs = AtomicLong(android.os.SystemClock.uptimeMillis() - minDurationMilli - 1)
        /**
         * Only a call that passes resets the timestamp, so a steady stream of calls 50 ms apart
         * still passes one call in three.
         */
        fun tryAcquire(): Boolean {
            val last = lastTimeMs.get()
            val now = android.os.SystemClock.uptimeMillis()
            val ok = now - last > minDurationMilli
            if (ok) lastTimeMs.set(now)
            return ok
        }
    }

    // 模块级限频: only the click report is throttled; every call still reaches the original delegate.
    private val sendEventThrottle = Throttle()


    override fun addExtraDataToAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo,
        extraDataKey: String,
        arguments: Bundle?
    ) {
        // addExtraDataToAccessibilityNodeInfo exists only from API 26, so older levels do nothing
        // here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                // Falls back to the base implementation when the weak original delegate has
                // been cleared.
                originDelegate.get()?.addExtraDataToAccessibilityNodeInfo(host, info, extraDataKey, arguments)
                    ?: super.addExtraDataToAccessibilityNodeInfo(host, info, extraDataKey, arguments)
            } catch (e: Throwable) {
            }
        }
    }

    override fun dispatchPopulateAccessibilityEvent(
        host: View,
        event: AccessibilityEvent
    ): Boolean {
        return try {
            originDelegate.get()?.dispatchPopulateAccessibilityEvent(host, event)
                ?: super.dispatchPopulateAccessibilityEvent(host, event)
        } catch (e: Throwable) {
            // A failing call reports the event as not populated.
            false
        }
    }

    override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProvider? {
        return try {
            // A null provider from the original delegate also falls through to the base
            // implementation.
            originDelegate.get()?.getAccessibilityNodeProvider(host)
                ?: super.getAccessibilityNodeProvider(host)
        } catch (e: Throwable) {
            null
        }
    }

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        try {
            originDelegate.get()?.onInitializeAccessibilityEvent(host, event)
                ?: super.onInitializeAccessibilityEvent(host, event)
        } catch (e: Throwable) {
        }
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        try {
            originDelegate.get()?.onInitializeAccessibilityNodeInfo(host, info)
                ?: super.onInitializeAccessibilityNodeInfo(host, info)
        } catch (e: Throwable) {
        }
    }

    override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        try {
            originDelegate.get()?.onPopulateAccessibilityEvent(host, event)
                ?: super.onPopulateAccessibilityEvent(host, event)
        } catch (e: Throwable) {
        }
    }

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent
    ): Boolean {
        // A failing request returns false, so the event is not forwarded to the parent.
        return try {
            originDelegate.get()?.onRequestSendAccessibilityEvent(host, child, event)
                ?: super.onRequestSendAccessibilityEvent(host, child, event)
        } catch (e: Throwable) {
            false
        }
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        return try {
            originDelegate.get()?.performAccessibilityAction(host, action, args)
                ?: super.performAccessibilityAction(host, action, args)
        } catch (e: Throwable) {
            false
        }
    }

    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        try {
            originDelegate.get()?.sendAccessibilityEvent(host, eventType)
                ?: super.sendAccessibilityEvent(host, eventType)
        } catch (e: Throwable) {
        }
        // Runs even if the forwarded call threw; exceptions from onClick are not caught and
        // reach the caller. Only click events count against the throttle.
        if (host.isClickable && eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && sendEventThrottle.tryAcquire()) {
            onClick.invoke(host)
        }
    }

    override fun sendAccessibilityEventUnchecked(
        host: View,
        event: AccessibilityEvent
    ) {
        try {
            originDelegate.get()?.sendAccessibilityEventUnchecked(host, event)
                ?: super.sendAccessibilityEventUnchecked(host, event)
        } catch (e: Throwable) {
        }
    }
}
