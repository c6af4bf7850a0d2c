/*
 * Failure handler for the delay-unlock config request; it logs the response's code and msg at
 * error level.
 */
package com.valvovia.fanread

import com.valvovia.canread.net.service.DelayUnLockConfigGetModel
import com.welbefen.network.BaseModel
import logging.Logger

val checkWaitUnlockFailure: (BaseModel<DelayUnLockConfigGetModel>) -> Unit = {
    Logger.error("checkWaitUnlockType fail, ${it.code}, ${it.msg}")
}
