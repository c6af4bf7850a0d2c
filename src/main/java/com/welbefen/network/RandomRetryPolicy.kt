/*
 * Gives two retries after errors, each with a random delay from 1 to 3, then answers -1.
 */
package com.welbefen.network

import kotlin.random.Random

class RandomRetryPolicy<T> : RetryPolicy<T> {

    private val random = Random(System.currentTimeMillis())

    private var retryDelays: Array<Int> = arrayOf(
        random.nextInt(3) + 1, // 1-3
        random.nextInt(3) + 1,
        -1 // 放弃
    )

    private var attempt = -1

    /**
     * Successive errors move attempt to 0, 1 and 2, giving delay one, delay two, then -1, and any
     * later error also gives -1.
     */
    override fun onRequestError(e: Exception): Int {
        return if (attempt < retryDelays.size - 1) {
            retryDelays[(++attempt).coerceAtMost(retryDelays.size - 1)]
        } else -1
    }

    override fun onRequestFinish(result: T): Int {
        return -1
    }
}
