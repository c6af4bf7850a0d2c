/*
 * Acts as a callback that appends each click-tracking delegate it receives to a deque owned by the
 * caller.
 */
package com.welbefen.trace.traces.dialog

import com.welbefen.trace.traces.ClickTrackingAccessibilityDelegate
import java.util.Deque

internal class DialogDelegateCollector(
    private val clickDelegates: Deque<ClickTrackingAccessibilityDelegate>
) : (ClickTrackingAccessibilityDelegate) -> Unit {
    override fun invoke(delegate: ClickTrackingAccessibilityDelegate) {
        clickDelegates.add(delegate)
    }
}
