/*
 * Runs the sorted startup tasks, releasing a task only when its awaitCount is zero. start must be
 * called first to create the pending and running counters. dispatch then scans pendingTasks: it
 * hands background tasks to their own executor or the default one, and runs main-thread tasks
 * directly or posts them. Each TaskRunnable calls onTaskComplete when it finishes, which calls
 * decrementDegree on its children and may dispatch again. finishTask counts down the latch and, on
 * the last pending task, reports totals and invokes the project callback on the main thread.
 */
package com.welbefen.startup.core

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.welbefen.startup.StartupCostCallback
import com.welbefen.startup.StartupTask
import com.welbefen.startup.record.ReportManager
import com.welbefen.startup.record.StartupRecord
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

class TaskDispatcher(
    private val context: Context,
    private val maxRequests: Int,
    private val defaultExecutor: Executor,
    sortWrapper: StartupSortWrapper,
    private val costTimeCalculator: StartupRecord,
    private val awaitCountDownLatch: CountDownLatch?,
    private val projectCallback: StartupCostCallback?
) :
    DispatchManager {
    private val mainExecutor = StartupExecutor.instance.mainExecutor
    /**
     * A copy of the sorted list. Each entry is removed when it is handed out, so a task leaves the
     * queue once.
     */
    private val pendingTasks = ArrayDeque(sortWrapper.allTask)
    private val taskMap = sortWrapper.allTaskMap
    private val childrenTaskMap = sortWrapper.childrenTaskMap

    /**
     * Both counters stay null until start finds tasks to run. While runningCount is null, the
     * limit check reads it as 0.
     */
    private var pendingCount: AtomicInteger? = null
    private var runningCount: AtomicInteger? = null
    /**
     * Counts background tasks held back by maxRequests during the latest scan. It is reset at each
     * scan and lets a background completion trigger a new scan.
     */
    private var waitingCount = 0
    private var startTime = 0L

    /**
     * Synchronized because worker threads reach it through onTaskComplete, and it mutates
     * pendingTasks and waitingCount.
     */
    @Synchronized
    override fun dispatch() {
        if (pendingTasks.isEmpty()) return
        waitingCount = 0
        val mainThreadRunnables = ArrayList<TaskRunnable>()

        with(pendingTasks.iterator()) {
            while (hasNext()) {
                val task = next()
                // Tasks with a nonzero awaitCount stay queued for a later scan.
                if (task.awaitCount != 0) continue
                val runnable = TaskRunnable(context, task, this@TaskDispatcher, costTimeCalculator)
                if (task.runOnMainThread()) {
                    remove()
                    task.decrementDegree()
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        mainThreadRunnables.add(runnable)
                    } else {
                        mainExecutor.execute(runnable)
                    }
                } else {
                    // Example: with maxRequests 4 and 4 tasks running, this task stays in
                    // pendingTasks and waitingCount grows by one.
                    if ((runningCount?.get() ?: 0) >= maxRequests) {
                        LogUtil.logDebug("runningTask num>$maxRequests,wait for next run:${task.taskName()}")
                        waitingCount++
                        continue
                    }

                    remove()
                    task.decrementDegree()
                    runningCount?.incrementAndGet()

                    // A task's own executor takes priority over defaultExecutor.
                    val executor = task.executor ?: defaultExecutor
                    executor.execute(runnable)
                }
            }
        }
        // These run after the loop because running one calls onTaskComplete. That can re-enter
        // dispatch on the same thread (the lock is reentrant) and change pendingTasks while the
        // iterator is still open.
        mainThreadRunnables.forEach { it.run() }
    }


    /**
     * Called on the thread that ran the task, after success or failure; on failure the result is
     * null.
     */
    override fun onTaskComplete(completeTask: StartupTask<*>, result: Any?) {
        var hasReadyTask = false
        childrenTaskMap[completeTask.taskKey()]?.let {
            var childTasks: ChildTasks? = null
            it.forEach { childTaskKey ->
                taskMap[childTaskKey]?.let { childTask ->
                    if (completeTask.isRunImmediate) {
                        if (childTasks == null) childTasks = ChildTasks(
                            completeTask,
                            this@TaskDispatcher
                        )
                        childTasks!!.addChild(childTask)
                    } else {
                        // 减少依赖计数，如果为0则表示可以执行了
                        childTask.onDependencyResult(
                            completeTask,
                            result
                        )
                        childTask.decrementDegree()
                        hasReadyTask = true
                    }
                }
            }
            // Receives null when the task is not run-immediate, or when none of its child keys is
            // in taskMap.
            completeTask.setObserver(childTasks)
        }

        if (completeTask.isRunImmediate.not()) {
            finishTask(completeTask)
        }

        synchronized(this) {
            // Re-scan when a child may now be ready, or when a background task ended while others
            // were held back by maxRequests.
            if (hasReadyTask || (completeTask.runOnMainThread().not() && waitingCount > 0)) {
                dispatch()
            }
        }
    }

    /**
     * Must run before dispatch. It records the start time and creates the counters only when there
     * are tasks.
     */
    override fun start() {
        startTime = SystemClock.uptimeMillis()
        if (pendingTasks.isNotEmpty()) {
            this.pendingCount = AtomicInteger(pendingTasks.size)
            this.runningCount = AtomicInteger(0)
        }
    }

    fun finishTask(completeTask: StartupTask<*>) {
        if (completeTask.runOnMainThread().not()) {
            runningCount?.decrementAndGet()
        }

        // Only background tasks flagged waitOnMainThread count down the latch.
        if (completeTask.waitOnMainThread() && completeTask.runOnMainThread().not()) {
            awaitCountDownLatch?.countDown()
        }

        // pendingCount starts at the task count. With 5 tasks, the fifth call brings it to 0 and
        // starts the summary. If start created no counter, every call reaches the summary.
        if (pendingCount == null || pendingCount!!.decrementAndGet() == 0) {
            // 全部完成，计算总耗时，进行上报
            ReportManager.onAllTasksComplete(
                costTimeCalculator.totalTaskCost,
                costTimeCalculator.mainThreadElapsed
            )

            costTimeCalculator.logSummary()

            if (projectCallback != null) {
                // The callback runs on the main thread: directly if already there, otherwise
                // posted.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    projectCallback.onStartupCompleted(
                        costTimeCalculator.mainThreadElapsed,
                        costTimeCalculator.taskCosts.values.toList()
                    )
                } else {
                    StartupExecutor.instance.mainExecutor.execute {
                        projectCallback.onStartupCompleted(
                            costTimeCalculator.mainThreadElapsed,
                            costTimeCalculator.taskCosts.values.toList()
                        )
                    }
                }
            }
        }
    }
}
