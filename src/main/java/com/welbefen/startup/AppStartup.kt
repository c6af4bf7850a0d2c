/*
 * Runs a set of startup tasks. The Builder collects tasks and counts those that must block the
 * main thread while running off it. build packs them with the parameters, and start sorts them by
 * dependency and hands them to a TaskDispatcher. The CountDownLatch made in start is shared with
 * that dispatcher, so awaitTasks can block on it until its count reaches zero or the timeout
 * passes. The recorder holds the start and end times, and awaitTasks adds its waiting time to the
 * end time.
 */
package com.welbefen.startup

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.welbefen.startup.core.DispatchManager
import com.welbefen.startup.core.LogUtil
import com.welbefen.startup.core.StartupExecutor
import com.welbefen.startup.core.TaskDispatcher
import com.welbefen.startup.core.sort
import com.welbefen.startup.record.ReportManager
import com.welbefen.startup.record.StartupRecord
import com.welbefen.startup.record.UserIdProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 启动器，通过 [AppStartupTask] 去实现可插拔式的启动项。
 * [AppStartupTask.create]
 * [AppStartupTask.dependencies]
 * [AppStartupTask.waitOnMainThread]
 * [AppStartupTask.runOnMainThread]
 */
class AppStartup private constructor(
    private val context: Context,
    private val tasks: List<StartupTask<*>>,
    private val needAwaitCount: AtomicInteger,
    private val startupParams: StartupParams
) {
    /**
     * Passed to the dispatcher as its costTimeCalculator, and also keeps the overall start and end
     * times.
     */
    private val recorder: StartupRecord = StartupRecord()
    /**
     * Set only on the first start, as the isInitialized check there shows.
     */
    private lateinit var defaultDispatchManager: DispatchManager
    /**
     * Stays null until start runs, and also when no task was counted. In that case awaitTasks
     * skips the wait and returns at once.
     */
    private var countDownLatch: CountDownLatch? = null

    fun awaitTasks() {
        val startTime = SystemClock.uptimeMillis()
        try {
            // The boolean that await returns is ignored, so hitting the timeout ends the wait
            // without any signal.
            countDownLatch?.await(startupParams.awaitTimeout, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            //此处是将计数的任务结束时间进行叠加
            val end = recorder.endTime ?: 0L
            // The wait is added to the end time. Example: endTime 120 and a 30 ms wait give 150.
            // If endTime is still null, counting starts from 0.
            recorder.endTime = end + (SystemClock.uptimeMillis() - startTime)
        }
    }

    fun start(): AppStartup {
        // This branch returns before the main-thread check, so an empty task list may be started
        // from any thread.
        if (tasks.isEmpty()) {
            //没有任务，直接通知回调并返回
            startupParams.projectCallback?.onStartupCompleted(0L, emptyList())
            return this
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalArgumentException("start method must be call on main thread")
        }
        // The latch exists only when some task was counted, so this check relies on needAwaitCount
        // being above zero.
        if (countDownLatch != null) {
            throw IllegalArgumentException("不能重复调用start()方法")
        }
        //初始化需要等待的计数
        if (needAwaitCount.get() > 0) {
            // The latch count equals the number of tasks that wait on the main thread but run
            // elsewhere.
            countDownLatch = CountDownLatch(needAwaitCount.get())
        }
        //记录开始时间
        recorder.startTime = SystemClock.uptimeMillis()
        //进行任务排序
        val sortWrapper = sort(tasks)
        if (!::defaultDispatchManager.isInitialized) {
            //如果外部提供线程池，就使用外部的，否则集成内部默认IO线程池
            val executor = startupParams.executor?: StartupExecutor.instance.ioExecutor
            val taskDispatcher = TaskDispatcher(
                context = context,
                maxRequests = startupParams.maxRequests,
                defaultExecutor = executor,
                sortWrapper = sortWrapper,
                costTimeCalculator = recorder,
                awaitCountDownLatch = countDownLatch,
                projectCallback = startupParams.projectCallback
            )
            defaultDispatchManager = taskDispatcher
            taskDispatcher.start()
        }
        defaultDispatchManager.dispatch()
        //记录结束时间
        recorder.endTime = SystemClock.uptimeMillis()
        return this
    }

    /**
     * 建造者
     */
    class Builder {
        private var tasks: MutableList<StartupTask<*>> = ArrayList()
        private var needAwaitCount: AtomicInteger = AtomicInteger()
        /**
         * Default wait is 10000 ms.
         */
        private var awaitTimeout: Long = 10 * 1000L//默认 10s
        private var maxRequests: Int = 16
        private var executor: Executor? = null
        private var projectCallback: StartupCostCallback? = null
        /**
         * When set, build uses these params whole, and the maxRequests, executor, callback and
         * timeout fields above are ignored.
         */
        private var params:StartupParams? = null
        fun addTasks(list: List<StartupTask<*>>): Builder {
            list.forEach { addTask(it) }
            return this
        }

        fun addTask(startupTask: StartupTask<*>): Builder {
            tasks.add(startupTask)
            //这边计算需要等待的数量
            if (startupTask.waitOnMainThread() && !startupTask.runOnMainThread()) {
                needAwaitCount.incrementAndGet()
            }
            return this
        }

        fun build(context: Context): AppStartup {
            return AppStartup(context, tasks, needAwaitCount, params?: StartupParams(maxRequests, executor, projectCallback, awaitTimeout))
        }

        fun setProjectCallback(projectCallback: StartupCostCallback): Builder {
            this.projectCallback = projectCallback
            return this
        }

        fun setStartupParams(startupParams: StartupParams?): Builder {
            this.params = startupParams
            return this
        }
    }


    /**
     * Reporting setup that is separate from any single AppStartup instance.
     */
    companion object StartupReporter {
        /**
         * 初始化上报方法
         * @param appName 应用名称
         * @param appVersion 应用版本号
         * @param path web端上传地址
         * @param logLevel 日志等级
         * @param threshold 批量上传数量阈值
         * @param dataAccessor 用户ID访问
         */
        fun config(
            appName: String,
            appVersion: String,
            path: String,
            logLevel: LogUtil.LogLevel,
            threshold: Int,
            dataAccessor: UserIdProvider?
            ){
                //初始化底层上报参数
                ReportManager.init(appName, appVersion, path, threshold, dataAccessor)
                //初始化日志等级
                LogUtil.logLevel = logLevel
        }

        /**
         * 主动触发上报
         */
        fun flushReport(){
            // Asks ReportManager to schedule an upload of recorded data.
            ReportManager.scheduleReport()
        }

    }
}
