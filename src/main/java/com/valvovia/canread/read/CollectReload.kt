/*
 * Suspends five seconds, then asks the view model once, via ReloadCollector, to refresh the
 * chapter list.
 */
package com.valvovia.canread.read

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

suspend fun ReaderActivity.collectReload() {
    flow<Void?> {
        delay(5000L)
        emit(null)
    }.collect(ReloadCollector(this))
}
