/*
 * Contract for a dispatcher: start it, dispatch tasks, receive task completions.
 */
package com.welbefen.startup.core

import com.welbefen.startup.StartupTask

interface DispatchManager {

    fun start()

    fun dispatch()

    fun onTaskComplete(completeTask: StartupTask<*>, result: Any?)
}
