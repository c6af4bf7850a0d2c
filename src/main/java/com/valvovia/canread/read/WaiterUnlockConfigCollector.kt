/*
 * Collector that stores each emitted delay-unlock configuration as
 * readBookSource.delayUnlockConfig, replacing the earlier one, then calls notifyDataSetChange on
 * the activity.
 */
package com.valvovia.canread.read

import com.valvovia.canread.net.service.DelayUnLockConfigGetModel
import kotlinx.coroutines.flow.FlowCollector

class WaiterUnlockConfigCollector(private val activity: ReaderActivity) : FlowCollector<DelayUnLockConfigGetModel> {
    override suspend fun emit(value: DelayUnLockConfigGetModel) {
        applyWaiterUnlockConfig(value)
    }

    private fun applyWaiterUnlockConfig(value: DelayUnLockConfigGetModel) {
        activity.readBookSource.delayUnlockConfig = value
        activity.notifyDataSetChange()
    }
}
