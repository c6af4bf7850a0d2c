/*
 * Forwards each positive emitted bonus to the activity's register guide dialog if one exists, and
 * ignores zero or negative values.
 */
package com.valvovia.canread.read

import kotlinx.coroutines.flow.FlowCollector

class GuideDialogCollector(val activity: ReaderActivity): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        this.showGuideMessage(value)
    }

    private suspend fun showGuideMessage(value: Int) {
        if (value > 0) {
            this.activity.registerGuideDialog?.setBonus(value)
        }
    }
}
