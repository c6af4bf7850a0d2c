/*
 * A base StartupTask that supplies defaults and a dependency counter. The counter starts at the
 * number of declared dependencies. Each decrementDegree call lowers it and awaitCount reads it, so
 * a scheduler can see how many dependencies are still pending. The companion factories wrap a
 * create lambda and thread flags into a FactoryStartupTask.
 */
package com.welbefen.startup

import android.content.Context
import com.welbefen.startup.core.ChildTasks
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

abstract class AppStartupTask<T> : StartupTask<T> {
    /**
     * Lazy, so dependencies() is first read when the counter is first used, and subclass overrides
     * are in effect by then. Null gives 0. Example: two dependencies start at 2 and reach 0 after
     * two decrements.
     */
    private val degree: AtomicInteger by lazy { AtomicInteger(dependencies()?.size ?: 0) }
    final override fun decrementDegree(){degree.decrementAndGet()}
    override fun runOnMainThread(): Boolean = false
    override fun waitOnMainThread(): Boolean = false
    override val executor: Executor? get() = null
    override val isRunImmediate: Boolean get() = false
    override fun dependencies(): List<Class<out StartupTask<*>>>? = null
    override fun onDependencyResult(dependencyParent: StartupTask<*>, result: Any?) = Unit
    override val uniqueName: String? get() = null
    final override val awaitCount: Int get() = degree.get()
    /**
     * Subclasses can only read this, since it is changed solely through setObserver.
     */
    protected var observer: ChildTasks? = null
        private set

    final override fun setObserver(manualObserverWrapper: ChildTasks?) {
        observer = manualObserverWrapper
    }

    companion object {
        /**
         * @param uniqueName 必填项
         * @param dependencies 可选参数，默认为null
         * @param runOnMainThread 可选参数，默认为false，是否在主线程执行初始化
         * @param runImmediate 可选参数，默认为false，当前未使用
         * @param waitOnMainThread 可选参数，默认为false,是否阻塞主线程
         * @param create 创建方法的实现逻辑
         */
        fun <T> newTask(
            uniqueName: String,
            dependencies: List<Class<out StartupTask<*>>>? = null,
            runOnMainThread: Boolean = false,
            runImmediate: Boolean = false,
            waitOnMainThread: Boolean = false,
            create: (Context) -> T
        ): AppStartupTask<T> {
            return FactoryStartupTask(dependencies, runOnMainThread, create, waitOnMainThread, uniqueName)
        }


        /** newTask under the names the components call it by. */
        fun <T> createTask(
            uniqueName: String,
            dependencies: List<Class<out StartupTask<*>>>? = null,
            isMainThread: Boolean = false,
            callOnMainThread: Boolean = isMainThread,
            create: (Context) -> T
        ) = newTask(uniqueName, dependencies, runOnMainThread = callOnMainThread, create = create)

        /**
         * Builds a task with no dependencies. isBlocking maps to waitOnMainThread.
         */
        fun <T> create(uniqueName: String, isMainThread: Boolean = false, isBlocking: Boolean = false, create: (Context) -> T) =
            newTask(uniqueName, runOnMainThread = isMainThread, waitOnMainThread = isBlocking, create = create)

        private class FactoryStartupTask<T>(
            private val dependencyList: List<Class<out StartupTask<*>>>?,
            private val runOnMain: Boolean,
            private val createFn: (Context) -> T,
            private val waitOnMain: Boolean,
            override val uniqueName: String
        ) : AppStartupTask<T>() {
            override fun runOnMainThread() = runOnMain
            override fun waitOnMainThread() = waitOnMain
            override fun create(context: Context): T = createFn(context)
            // Returns a new mutable copy on every call, so a caller changing it does not alter the
            // stored list.
            override fun dependencies(): List<Class<out StartupTask<*>>>? = dependencyList?.toMutableList()
        }


    }
}
