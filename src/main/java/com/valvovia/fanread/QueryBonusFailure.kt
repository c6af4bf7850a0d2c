/*
 * Failure handler for the bonus task-list request; it logs the response code and msg.
 */
package com.valvovia.fanread

import com.valvovia.canread.net.service.TaskListModel
import com.welbefen.network.BaseModel
import logging.Logger

internal val queryBonusFailure: (BaseModel<TaskListModel>) -> Unit = {
    Logger.error("queryBonus fail, ${it.code}, ${it.msg}")
}
