/*
 * Logs a delay-unlock config result, then emits it into the flow returned by the activity's
 * getDelayUnlockConfigFlow.
 */
package com.valvovia.fanread

import com.valvovia.canread.net.service.DelayUnLockConfigGetModel
import logging.Logger

suspend fun emitDelayUnlockConfig(activity: EntranceActivity, model: DelayUnLockConfigGetModel) {
    Logger.debug("checkWaitUnlockType success, --$model")
    activity.getDelayUnlockConfigFlow().emit(model)
}
