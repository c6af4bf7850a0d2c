/*
 * Holds one startup run's per-task costs and main-thread window, and renders them as a text table
 * through LogUtil. Tasks are keyed by taskKey, so recording the same key twice keeps only the
 * later cost.
 */
package com.welbefen.startup.record

import android.os.SystemClock
import com.welbefen.startup.StartupTask
import com.welbefen.startup.core.LogUtil
import com.welbefen.startup.core.taskKey
import com.welbefen.startup.core.taskName

class StartupRecord {
    var startTime = 0L // 主线程初始化耗时记录开始时间
    var endTime: Long? = null // 主线程初始化耗时记录结束时间
    val taskCosts = mutableMapOf<String, CostTimeModel>() // 记录每个子任务的耗时情况

    /**
     * Summed on every read; an empty map gives 0.
     */
    val totalTaskCost: Long
        get() {
            var result = 0L
            for ((_, it) in taskCosts) {
                result += it.costTime
            }
            return result
        }

    val mainThreadElapsed: Long
        get() = (endTime ?: SystemClock.uptimeMillis()) - startTime

    fun logSummary() {
        // Skips building the table entirely when the log level is below INFO.
        if (LogUtil.logLevel < LogUtil.LogLevel.INFO) return
        val builder = StringBuilder("SWStartup costTime:")
            .append("\n")
            .append("|=================================================================")
        for ((_, item) in taskCosts) {
            builder.append("\n")
                .append("|      Startup Name       |   ${item.name}")
                .append("\n")
                .append("| ----------------------- | --------------------------------------")
                .append("\n")
                .append("|       Cost Times        |   ${item.costTime} ms")
                .append("\n")
                .append("|=================================================================")
        }
        builder.append("\n")
            .append("|   mainThreadCostTime    |   $mainThreadElapsed ms")
            .append("\n")
            .append("| ----------------------- | --------------------------------------")
            .append("\n")
            .append("| Total Cost Times |   $totalTaskCost ms")
            .append("\n")
            .append("|=================================================================")
        LogUtil.logInfo(builder.toString())
    }

    /**
     * Synchronized so that tasks completing on different threads can record into the map
     * concurrently.
     */
    @Synchronized
    fun recordTask(task: StartupTask<*>, costTime: Long) {
        taskCosts[task.taskKey()] = CostTimeModel(task.taskName(), costTime)
    }
}
