/*
 * Calls every registered listener with each dispatched event on the caller's thread; a throwing
 * listener stops later ones.
 */
package com.welbefen.trace.traces

import com.welbefen.trace.models.Event
import java.util.concurrent.LinkedBlockingDeque

object EventDispatcher {

    val listeners = LinkedBlockingDeque<(Event) -> Unit>()

    fun dispatch(e: Event) {
        listeners.forEach { it.invoke(e) }
    }
}
