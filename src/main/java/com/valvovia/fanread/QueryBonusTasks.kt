/*
 * Fetches the daily task list through DailyTaskApi.getTaskList and returns the wrapped response as
 * is.
 */
package com.valvovia.fanread

import api.DailyTaskApi
import com.valvovia.canread.net.service.TaskListModel
import com.welbefen.network.BaseModel

suspend fun queryBonusTasks(taskApi: DailyTaskApi): BaseModel<TaskListModel> = taskApi.getTaskList()
