/*
 * Accepts click-tracking delegates and discards each one, for callers that don't need to keep the
 * delegates handed to them.
 */
package com.welbefen.trace.utils

import com.welbefen.trace.traces.ClickTrackingAccessibilityDelegate

internal object EmptyDelegateListener : (ClickTrackingAccessibilityDelegate) -> Unit {
    override fun invoke(it: ClickTrackingAccessibilityDelegate) {
        // ignore
    }
}
