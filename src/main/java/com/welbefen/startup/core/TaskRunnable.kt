/*
 * Runs one startup task, times its create call in uptime milliseconds, records the cost, notifies
 * the dispatch manager and reports. If an Exception escapes, it logs the stack trace and records
 * and reports a cost of -1. It also signals completion with a null result, so the dispatcher still
 * sees the task finish.
 */
package com.welbefen.startup.core

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.welbefen.startup.StartupTask
import com.welbefen.startup.record.ReportManager
import com.welbefen.startup.record.StartupRecord

/**
 * 任务执行者，具体的执行者
 */
class TaskRunnable(
    private val context: Context,
    private val startupTask: StartupTask<*>,
    private val dispatchManager: DispatchManager,
    private val costTimeCalculator: StartupRecord
) : Runnable {

    override fun run() {
        try {
            LogUtil.logDebug("task start:  ${startupTask.taskName()} ---- on Thread:${Thread.currentThread().name}")
            val startTime = SystemClock.uptimeMillis()
            val result = startupTask.create(context)
            val costTime = SystemClock.uptimeMillis() - startTime

            costTimeCalculator.recordTask(startupTask, costTime)

            // Completion is signalled before ReportManager is told, so ready dependents can be
            // dispatched first.
            dispatchManager.onTaskComplete(startupTask, result)

            ReportManager.onTaskComplete(startupTask, costTime)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.logError("task error:  ${startupTask.taskName()};\n${Log.getStackTraceString(e)}")

            costTimeCalculator.recordTask(startupTask, -1)

            dispatchManager.onTaskComplete(startupTask, null)

            ReportManager.onTaskComplete(startupTask, -1)
        }
    }
}
