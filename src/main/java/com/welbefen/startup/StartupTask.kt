/*
 * A task contract: a name, a create step given a Context, declared dependency classes whose
 * results arrive through onDependencyResult, and an observer setter.
 */
package com.welbefen.startup

import android.content.Context
import com.welbefen.startup.core.ChildTasks

interface StartupTask<T> : TaskNode {
    val uniqueName:String?
    fun create(context: Context): T
    fun onDependencyResult(dependencyParent: StartupTask<*>, result: Any?)
    fun dependencies(): List<Class<out StartupTask<*>>>?
    //是否立即执行
    val isRunImmediate: Boolean
    fun setObserver(manualObserverWrapper: ChildTasks?)
}
