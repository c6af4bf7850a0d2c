/*
 * Suspends for one second, then finishes the reader without the exit animation.
 */
package com.valvovia.canread.read

import kotlinx.coroutines.delay

internal suspend fun ReaderActivity.finishAfterDelay() {
    delay(1000)
    finishWithoutAnim()
}
