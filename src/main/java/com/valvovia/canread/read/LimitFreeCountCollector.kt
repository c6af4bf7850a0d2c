/*
 * Collector that refreshes the novel's chapter list only when the emitted count is positive and
 * the book source reports a limit-free book; zero or negative counts are ignored.
 */
package com.valvovia.canread.read

import kotlinx.coroutines.flow.FlowCollector

class LimitFreeCountCollector(private val activity: ReaderActivity) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        refreshLimitFreeBook(value)
    }

    private fun refreshLimitFreeBook(value: Long) {
        if (value > 0 && activity.readBookSource.hasLimitFreeBook()) {
            activity.viewModel.refreshChapterList(activity.novel)
        }
    }
}
