/*
 * Settings AppStartup reads: dispatcher request limit, optional executor, cost callback, and
 * main-thread wait timeout in milliseconds.
 */
package com.welbefen.startup

import java.util.concurrent.Executor

data class StartupParams(
    val maxRequests: Int,
    val executor: Executor?,
    val projectCallback: StartupCostCallback?,
    val awaitTimeout: Long
)
