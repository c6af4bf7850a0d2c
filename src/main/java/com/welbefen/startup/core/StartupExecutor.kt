/*
 * Supplies the startup executors through one lazily created shared instance. One is a background
 * thread pool, and the other posts work to the Android main looper. Both executors are also
 * created lazily, on first access.
 */
package com.welbefen.startup.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class StartupExecutor {

    companion object{
         val instance by lazy {
            StartupExecutor()
        }
    }

    /**
     * IO密集型任务执行器
     */
    val ioExecutor: ExecutorService by lazy {
        // With zero core threads and a SynchronousQueue, each submitted task goes straight to an
        // idle thread or to a new one, up to 100 threads. Idle threads end after 2 seconds.
        ThreadPoolExecutor(
            0,
            100,
            2L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            NamedThreadFactory("startup-io"),
            ThreadPoolExecutor.DiscardOldestPolicy()
        ).apply {
            // allowCoreThreadTimeOut requires a keep-alive time above zero, and the 2 seconds
            // above meets that.
            allowCoreThreadTimeOut(true)
        }
    }

    /**
     * 主线程任务执行器
     */
    val mainExecutor: MainThreadExecutor by lazy {
        MainThreadExecutor()
    }

    /**
     * 自定义 ThreadFactory 用于命名线程
     */
    class NamedThreadFactory(prefix: String) : ThreadFactory {
        private val namePrefix: String = prefix
        private val threadCounter = AtomicInteger(0)

        override fun newThread(r: Runnable): Thread {
            // Names come out as prefix-0-thread, prefix-1-thread and so on. The atomic counter
            // keeps the numbers distinct when threads are created concurrently.
            val name = "$namePrefix-${threadCounter.getAndIncrement()}-thread"
            val t = Thread(r, name)
            t.isDaemon = false
            return t
        }
    }

    class MainThreadExecutor : Executor {
        /**
         * Because the handler is bound to the main looper, execute only queues the command. The
         * command runs later on the main thread, even when execute is called from the main thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
