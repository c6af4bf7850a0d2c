/*
 * Appends each delegate it receives to the tail of a shared blocking deque; add throws
 * IllegalStateException if a bounded deque is full.
 */
package com.welbefen.trace.traces.activity

import com.welbefen.trace.traces.ClickTrackingAccessibilityDelegate
import java.util.concurrent.LinkedBlockingDeque

class AddClickDelegate(private val clickDelegates: LinkedBlockingDeque<ClickTrackingAccessibilityDelegate>) :
    (ClickTrackingAccessibilityDelegate) -> Unit {
    override fun invoke(d: ClickTrackingAccessibilityDelegate) {
        clickDelegates.add(d)
    }
}
