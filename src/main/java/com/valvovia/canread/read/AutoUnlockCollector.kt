/*
 * Copies each emitted auto-unlock flag onto the reader activity and onto the config dialog if it
 * has already been created.
 */
package com.valvovia.canread.read

import kotlinx.coroutines.flow.FlowCollector

class AutoUnlockCollector(val activity: ReaderActivity): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        this.applyAutoUnlock(value)
    }

    private suspend fun applyAutoUnlock(value: Boolean) {
        this.activity.isAutoUnlockEnable = value
        // Skips the dialog until its lazy value exists, so emitting never builds it.
        if (this.activity.readConfigDialog.isInitialized()) {
            activity.readConfigDialog.value.setAutoStatus(value)
        }
    }
}
