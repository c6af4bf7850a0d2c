/*
 * Holds one parent task and its dispatch manager, and collects child tasks through addChild.
 */
package com.welbefen.startup.core

import com.welbefen.startup.StartupTask

class ChildTasks(
    private val parentTask: StartupTask<*>,
    private val dispatchManager: DispatchManager
) {
    private val children = mutableListOf<StartupTask<*>>()

    fun addChild(task: StartupTask<*>) {
        children.add(task)
    }
}
