/*
 * Runs the callback with httpData on the main dispatcher, suspending the caller until it returns.
 */
package com.valvovia.canread.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun dispatchOnGetResponse(callback: (Any?) -> Unit, httpData: Any?) {
    withContext(Dispatchers.Main) {
        callback.invoke(httpData)
    }
}
