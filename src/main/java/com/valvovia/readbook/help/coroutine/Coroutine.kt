package com.valvovia.readbook.help.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A block run in [scope] on [context]. Handlers may be added after it starts, even after it ends:
 * each one waits for the result, on the main thread unless given another context.
 */
class Coroutine<T>(
    private val scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {
    private val result = scope.async(context) { block() }

    fun onSuccess(context: CoroutineContext = Dispatchers.Main, block: suspend CoroutineScope.(T) -> Unit): Coroutine<T> {
        scope.launch(context) { runCatching { result.await() }.onSuccess { block(it) } }
        return this
    }

    fun onError(context: CoroutineContext = Dispatchers.Main, block: suspend CoroutineScope.(Throwable) -> Unit): Coroutine<T> {
        scope.launch(context) {
            try {
                result.await()
            } catch (e: Throwable) {
                if (e !is CancellationException) block(e)
            }
        }
        return this
    }

    companion object {
        private val defaultScope = CoroutineScope(SupervisorJob())

        fun <T> create(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> T) =
            Coroutine(scope, context, block)

        fun <T> async(block: suspend CoroutineScope.() -> T) = create(defaultScope, Dispatchers.IO, block)

        fun <T> launch(block: suspend CoroutineScope.() -> T) = create(defaultScope, Dispatchers.IO, block)
    }
}
