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

    // Passes only if more than minDurationMilli elapsed since the previous call; every call resets the timestamp.
    class Throttle(private val minDurationMilli: Long = 100L) {
        /**
         * Starts at construction time, so a first call within 100 ms is rejected.
         */
        private val lastTimeMs = AtomicLong(android.os.SystemClock.uptimeMillis())
        /**
         * Rejected calls also reset the timestamp, so calls spaced 50 ms apart never pass.
         */
        fun tryAcquire(): Boolean {
            val last = lastTimeMs.get()
            val now = android.os.SystemClock.uptimeMillis()
            val ok = now - last > minDurationMilli
            lastTimeMs.set(now)
            return ok
        }
    }

    // 模块级限频
    private val sendEventThrottle = Throttle()
    /**
     * Each callback has its own throttle, so traffic on one never suppresses another.
     */
    private val performActionThrottle = Throttle()
    private val sendUncheckedThrottle = Throttle()
    private val dispatchPopulateThrottle = Throttle()
    private val populateEventThrottle = Throttle()
    private val initEventThrottle = Throttle()
    private val initNodeInfoThrottle = Throttle()
    private val extraDataThrottle = Throttle()
    private val requestSendThrottle = Throttle()
    private val nodeProviderThrottle = Throttle()


    override fun addExtraDataToAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo,
        extraDataKey: String,
        arguments: Bundle?
    ) {
        // addExtraDataToAccessibilityNodeInfo exists only from API 26, so older levels do nothing
        // here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (extraDataThrottle.tryAcquire()) {
                try {
                    // Falls back to the base implementation when the weak original delegate has
                    // been cleared.
                    originDelegate.get()?.addExtraDataToAccessibilityNodeInfo(host, info, extraDataKey, arguments)
                        ?: super.addExtraDataToAccessibilityNodeInfo(host, info, extraDataKey, arguments)
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun dispatchPopulateAccessibilityEvent(
        host: View,
        event: AccessibilityEvent
    ): Boolean {
        if (!dispatchPopulateThrottle.tryAcquire()) return false
        return try {
            originDelegate.get()?.dispatchPopulateAccessibilityEvent(host, event)
                ?: super.dispatchPopulateAccessibilityEvent(host, event)
        } catch (e: Throwable) {
            // A throttled or failing call reports the event as not populated.
            false
        }
    }

    override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProvider? {
        if (!nodeProviderThrottle.tryAcquire()) return null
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
        if (initEventThrottle.tryAcquire()) {
            try {
                originDelegate.get()?.onInitializeAccessibilityEvent(host, event)
                    ?: super.onInitializeAccessibilityEvent(host, event)
            } catch (e: Throwable) {
            }
        }
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        if (initNodeInfoThrottle.tryAcquire()) {
            try {
                originDelegate.get()?.onInitializeAccessibilityNodeInfo(host, info)
                    ?: super.onInitializeAccessibilityNodeInfo(host, info)
            } catch (e: Throwable) {
            }
        }
    }

    override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        if (populateEventThrottle.tryAcquire()) {
            try {
                originDelegate.get()?.onPopulateAccessibilityEvent(host, event)
                    ?: super.onPopulateAccessibilityEvent(host, event)
            } catch (e: Throwable) {
            }
        }
    }

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent
    ): Boolean {
        // A throttled or failing request returns false, so the event is not forwarded to the
        // parent.
        if (!requestSendThrottle.tryAcquire()) return false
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
        // A throttled action within 100 ms of the previous one returns false without performing
        // it.
        if (!performActionThrottle.tryAcquire()) return false
        return try {
            originDelegate.get()?.performAccessibilityAction(host, action, args)
                ?: super.performAccessibilityAction(host, action, args)
        } catch (e: Throwable) {
            false
        }
    }

    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        if (sendEventThrottle.tryAcquire()) {
            try {
                originDelegate.get()?.sendAccessibilityEvent(host, eventType)
                    ?: super.sendAccessibilityEvent(host, eventType)
            } catch (e: Throwable) {
            }
            // Runs even if the forwarded call threw; exceptions from onClick are not caught and
            // reach the caller.
            if (host.isClickable && eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                onClick.invoke(host)
            }
        }
    }

    override fun sendAccessibilityEventUnchecked(
        host: View,
        event: AccessibilityEvent
    ) {
        if (sendUncheckedThrottle.tryAcquire()) {
            try {
                originDelegate.get()?.sendAccessibilityEventUnchecked(host, event)
                    ?: super.sendAccessibilityEventUnchecked(host, event)
            } catch (e: Throwable) {
            }
        }
    }
}
