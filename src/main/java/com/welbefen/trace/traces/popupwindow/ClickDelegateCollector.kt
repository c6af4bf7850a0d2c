/*
 * Collects click-tracking delegates by appending each one it receives to the tail of the shared
 * deque given at construction, so they pile up in order of arrival.
 */
package com.welbefen.trace.traces.popupwindow

import com.welbefen.trace.traces.ClickTrackingAccessibilityDelegate
import java.util.concurrent.LinkedBlockingDeque

internal class ClickDelegateCollector(
    private val clickDelegates: LinkedBlockingDeque<ClickTrackingAccessibilityDelegate>
) : (ClickTrackingAccessibilityDelegate) -> Unit {
    override operator fun invoke(it: ClickTrackingAccessibilityDelegate) {
        clickDelegates.add(it)
    }
}
