/*
 * Supplies the main thread's Looper each time it is invoked as a function.
 */
package com.welbefen.trace.traces

import android.os.Looper

internal object MainLooperProvider : () -> Looper {
    override fun invoke(): Looper = Looper.getMainLooper()
}
