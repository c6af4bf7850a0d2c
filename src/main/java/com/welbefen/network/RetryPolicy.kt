/*
 * Returns an Int decision after a request either throws or finishes.
 */
package com.welbefen.network

interface RetryPolicy<T> {

    fun onRequestError(e: Exception): Int

    fun onRequestFinish(result: T): Int
}
