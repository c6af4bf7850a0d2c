/*
 * A task's scheduling view: thread choice, main-thread waiting, executor, and remaining dependency
 * count.
 */
package com.welbefen.startup

import java.util.concurrent.Executor

interface TaskNode {
    fun runOnMainThread(): Boolean
    fun waitOnMainThread(): Boolean
    fun decrementDegree()
    val executor:Executor?
    val awaitCount: Int
}
