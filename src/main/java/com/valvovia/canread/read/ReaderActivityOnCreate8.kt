/*
 * Passes each value from tickerFlow(60000, 60000) to onMinuteTick, collecting in the calling
 * coroutine.
 */
package com.valvovia.canread.read

import com.welbefen.util.ext.tickerFlow

internal suspend fun ReaderActivity.onCreate8Task(){
    tickerFlow(60000L, 60000L).collect(::onMinuteTick)
}
