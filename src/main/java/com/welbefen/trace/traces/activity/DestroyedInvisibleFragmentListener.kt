package com.welbefen.trace.traces.activity

import com.welbefen.trace.models.Event
import com.welbefen.trace.traces.EventDispatcher

/**
 * Singleton listener that passes every event it receives, unchanged, to EventDispatcher.dispatch.
 */
object DestroyedInvisibleFragmentListener : (Event) -> Unit {
    override fun invoke(event: Event) {
        EventDispatcher.dispatch(event)
    }
}
