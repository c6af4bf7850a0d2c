/*
 * A stateless singleton callback that forwards every event it receives to EventDispatcher
 * unchanged.
 */
package com.welbefen.trace.traces.fragment

import com.welbefen.trace.models.Event
import com.welbefen.trace.traces.EventDispatcher

internal object FragmentDestroyEventLambda : (Event) -> Unit {

    override fun invoke(it: Event) {
        EventDispatcher.dispatch(it)
    }
}
