package com.welbefen.network

internal object InterceptStrategy {

    /**
     * Entries are cast without checks; one taking a type other than the result's throws
     * ClassCastException from execute.
     */
    val interceptors = arrayListOf<Function1<*, Boolean>>()

    // Every interceptor is invoked; true if any of them intercepted the result
    fun <T> execute(result: T): Boolean {
        var intercepted = false
        interceptors.forEach {
            @Suppress("UNCHECKED_CAST")
            if ((it as (T) -> Boolean).invoke(result)) {
                intercepted = true
            }
        }
        return intercepted
    }
}
