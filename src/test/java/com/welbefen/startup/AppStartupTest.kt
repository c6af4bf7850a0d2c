/*
 * Checks AppStartup's ordering, threading and graph checks with small Recording tasks that log
 * their class name and thread into the shared ran and threads collections. Both are cleared before
 * each test. Tasks are added to a Builder, built with the application context and started on the
 * test's main thread, and background completions are delivered by idling the main looper. Cycles,
 * missing dependencies, repeated tasks and a start off the main thread must each throw before any
 * task runs.
 */
package com.welbefen.startup

import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppStartupTest {

    companion object {
        /**
         * Synchronized because tasks add to these from background threads while the test thread
         * reads them.
         */
        val ran: MutableList<String> = Collections.synchronizedList(ArrayList())
        val threads: MutableMap<String, Thread> = Collections.synchronizedMap(HashMap())
    }

    /** A background task the main thread waits for; it records its name and thread. */
    abstract class Recording(private vararg val deps: Class<out StartupTask<*>>) : AppStartupTask<Unit>() {
        /**
         * A task with no dependencies reports null, not an empty list.
         */
        override fun dependencies(): List<Class<out StartupTask<*>>>? = deps.toList().ifEmpty { null }
        override fun waitOnMainThread() = true
        override fun create(context: Context) {
            Thread.sleep(20)
            ran.add(javaClass.simpleName)
            threads[javaClass.simpleName] = Thread.currentThread()
        }
    }

    class A : Recording()
    class B : Recording(A::class.java)
    /**
     * C depends on both B and A, so A, B, C is the only order that satisfies all three.
     */
    class C : Recording(B::class.java, A::class.java)
    class OnMain : Recording(A::class.java) {
        override fun runOnMainThread() = true
    }
    class Cycle1 : Recording(Cycle2::class.java)
    class Cycle2 : Recording(Cycle1::class.java)
    /**
     * Orphan's dependency, Cycle1, is never added in its test, and the builder reports this with
     * the same message it uses for a cycle.
     */
    class Orphan : Recording(Cycle1::class.java)

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds: background tasks post to it when they finish. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Before
    fun clear() {
        ran.clear()
        threads.clear()
    }

    @Test
    fun tasksRunAfterTheirDependencies() {
        var completed = false
        // Tasks made by newTask share one class: their unique names tell them apart.
        val made = listOf("x", "y").map { name -> AppStartupTask.newTask(name, waitOnMainThread = true) { ran.add(name) } }
        AppStartup.Builder().addTasks(listOf(C(), B(), A()) + made)
            .setProjectCallback { _, costs -> completed = costs.size == 5 }
            .build(context).start().awaitTasks()
        idleUntil { completed }
        // Only the one-letter upper-case names of A, B and C are compared, because x and y may
        // land anywhere among them.
        assertEquals(listOf("A", "B", "C"), ran.filter { it.length == 1 && it[0].isUpperCase() })
        assertTrue(ran.containsAll(listOf("x", "y")))
        assertTrue(threads.values.none { it == Looper.getMainLooper().thread })
        assertTrue("the project callback reports every task", completed)
    }

    @Test
    fun mainThreadTasksRunOnTheMainLooper() {
        AppStartup.Builder().addTask(OnMain()).addTask(A()).build(context).start().awaitTasks()
        idleUntil { ran.size == 2 }
        // OnMain depends on A, so it runs after A, and on the main looper's thread.
        assertEquals(listOf("A", "OnMain"), ran)
        assertEquals(Looper.getMainLooper().thread, threads["OnMain"])
    }

    @Test
    fun brokenGraphsAreReported() {
        val cycle = assertThrows(IllegalArgumentException::class.java) {
            AppStartup.Builder().addTasks(listOf(Cycle1(), Cycle2())).build(context).start()
        }
        assertTrue(cycle.message!!.startsWith("Ring appeared"))
        val missing = assertThrows(IllegalArgumentException::class.java) {
            AppStartup.Builder().addTask(Orphan()).build(context).start()
        }
        assertTrue(missing.message!!.startsWith("Ring appeared"))
        val repeated = assertThrows(IllegalArgumentException::class.java) {
            AppStartup.Builder().addTasks(listOf(A(), A())).build(context).start()
        }
        assertTrue(repeated.message!!.startsWith("StartupTask is repeat"))
        var offMain: Throwable? = null
        // start is called from a new thread and its exception kept, because assertThrows would run
        // it on the test's main thread.
        Thread { offMain = runCatching { AppStartup.Builder().addTask(A()).build(context).start() }.exceptionOrNull() }
            .apply { start(); join() }
        assertEquals("start method must be call on main thread", offMain?.message)
        // None of the failed builds ran a task.
        assertTrue(ran.isEmpty())
    }
}
