/*
 * Result of sort: the tasks in dispatch order, tasks by key, and dependents by key.
 */
package com.welbefen.startup.core

import com.welbefen.startup.StartupTask

data class StartupSortWrapper(
    val allTask: List<StartupTask<*>>,
    val allTaskMap: Map<String, StartupTask<*>>,
    val childrenTaskMap: Map<String, List<String>>,
)
