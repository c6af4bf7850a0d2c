/*
 * Waits three seconds, then sends the novel's book id once through AbstractPixelEvent.
 */
package com.valvovia.canread.read

import pixel.AbstractPixelEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

internal suspend fun ReaderActivity.onCreate9Task(){
    // The flow emits a single null, so the collect block runs once, or never if the coroutine is
    // cancelled during the delay.
    flow<Void?> {
        delay(3000L)
        emit(null)
    }.collect {
        AbstractPixelEvent.sendBookId(novel.mId)
    }
}
