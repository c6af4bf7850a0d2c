package com.welbefen.startup

import com.welbefen.startup.record.CostTimeModel

/**
 * 启动耗时回调
 * @param mainThreadCostTime 主线程耗时
 * @param costTimeModels 任务耗时
 */
fun interface StartupCostCallback {
    /**
     * start() with no tasks calls this with 0 and an empty list.
     */
    fun onStartupCompleted(
        mainThreadCostTime: Long,
        costTimeModels: List<CostTimeModel?>
    )
}
