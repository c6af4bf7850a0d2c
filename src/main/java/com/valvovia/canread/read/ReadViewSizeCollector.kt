/*
 * Passes the first and second values of each emitted pair to the read view's updateCoins, and does
 * nothing while readView is null.
 */
package com.valvovia.canread.read

import kotlinx.coroutines.flow.FlowCollector

class ReadViewSizeCollector(val activity: ReaderActivity): FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        this.updateReadView(value)
    }

    private suspend fun updateReadView(value: Pair<Int, Int>) {
        this.activity.readView?.updateCoins(value.first, value.second)
    }
}
