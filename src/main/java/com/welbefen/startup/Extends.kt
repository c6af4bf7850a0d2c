/*
 * Lambdas that do nothing when invoked: one takes an exception, the other no arguments.
 */
package com.welbefen.startup

internal val safeInvokeOnError: (Exception) -> Unit = { _ -> }
internal val safeInvokeOnComplete: () -> Unit = {}
