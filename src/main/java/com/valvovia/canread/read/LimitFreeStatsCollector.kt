/*
 * Collector that stores each emitted limit-free flag in readBookSource, then calls
 * notifyDataSetChange on the activity.
 */
package com.valvovia.canread.read

import kotlinx.coroutines.flow.FlowCollector

class LimitFreeStatsCollector(private val activity: ReaderActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        setLimitFreeStats(value)
    }

    private fun setLimitFreeStats(value: Boolean) {
        activity.readBookSource.setLimitFree(value)
        activity.notifyDataSetChange()
    }
}
