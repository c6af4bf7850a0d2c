/*
 * Collector that passes each emitted flag to readBookSource.setWelfareEnabled, then calls
 * notifyDataSetChange on the activity.
 */
package com.valvovia.canread.read

import kotlinx.coroutines.flow.FlowCollector

class WelfareStatsCollector(private val activity: ReaderActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        setWelfareStats(value)
    }

    private fun setWelfareStats(value: Boolean) {
        activity.readBookSource.setWelfareEnabled(value)
        activity.notifyDataSetChange()
    }
}
