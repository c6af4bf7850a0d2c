package com.welbefen.network

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's way to its backend. Hosts are named by key (setHosts); an API interface goes to the
 * default host unless it carries [HostRoute] or the call names a host key.
 *
 * Every call form runs through [fetch]: the call lambda gets the API's Retrofit service both as
 * receiver and as argument (`{ getBookDetail(ids) }` and `{ it.getBookDetail(ids) }` both work),
 * the request's retry policy (else the app's retry strategy) decides after each result or
 * exception how many seconds to wait before calling again (-1: no retry), and then the result goes
 * to the success callback when the success checker (or the request's statusCheck) accepts it, else
 * to the failure callback; an exception goes to the error callback and, unless silent, to the
 * app's error handler. request and its launching forms run the callbacks on their scope (the main
 * thread by default); requestSync and requestForResult block and return what the callback returned.
 */
object RetrofitManager {

    val instance get() = this

    private val hosts = ConcurrentHashMap<String, String>()
    private val hostsSet = CompletableDeferred<Unit>()
    private var defaultHost = ""
    private val retrofits = ConcurrentHashMap<String, Retrofit>()
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var clientProvider: () -> OkHttpClient = { OkHttpClientFactory.buildClient(OkHttpClient.Builder(), null) }
    private var errorHandler: (Exception) -> Unit = {}
    private var successChecker: (Any) -> Boolean = { true }
    private var retryStrategy: Class<out RetryPolicy<*>>? = null

    /**
     * The default host's base URL, empty until setHosts.
     */
    val mainHost: String
        get() = hosts[defaultHost] ?: ""

    fun setHosts(hosts: Map<String, String>, default: String) {
        this.hosts.putAll(hosts)
        defaultHost = default
        hostsSet.complete(Unit)
    }

    fun setClientProvider(provider: () -> OkHttpClient) {
        clientProvider = provider
        retrofits.clear()
    }

    fun setErrorHandler(handler: (Exception) -> Unit) {
        errorHandler = handler
    }

    fun setSuccessChecker(checker: (Any) -> Boolean) {
        successChecker = checker
    }

    fun setRetryStrategy(strategy: Class<out RetryPolicy<*>>) {
        retryStrategy = strategy
    }

    private fun <A> service(api: Class<A>, host: String?, disableCache: Boolean): A {
        val key = host ?: api.getAnnotation(HostRoute::class.java)?.host?.takeIf { it.isNotEmpty() } ?: defaultHost
        val baseUrl = hosts[key] ?: ""
        return retrofits.getOrPut("$disableCache $baseUrl") {
            val client = clientProvider()
            Retrofit.Builder().baseUrl(baseUrl)
                .client(if (disableCache) client.newBuilder().cache(null).build() else client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }.create(api)
    }

    private suspend fun <A, R> execute(
        api: Class<A>, call: suspend A.(A) -> R, host: String?,
        retryPolicy: Class<out RetryPolicy<*>>?, disableCache: Boolean,
    ): R {
        // A call made while the app starts (a deferred link's pixel) waits for the hosts its start sets.
        hostsSet.await()
        val service = service(api, host, disableCache)
        @Suppress("UNCHECKED_CAST")
        val policy = (retryPolicy ?: retryStrategy)?.getDeclaredConstructor()?.newInstance() as RetryPolicy<Any?>?
        while (true) {
            val seconds = try {
                val result = service.call(service)
                policy?.onRequestFinish(result)?.takeIf { it >= 0 } ?: return result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                policy?.onRequestError(e)?.takeIf { it >= 0 } ?: throw e
            }
            delay(seconds * 1000L)
        }
    }

    /**
     * The one core of every form: returns what the callback that ran returned (null when none
     * ran, or when an InterceptStrategy interceptor took the result).
     */
    private suspend fun <A, R, V> fetch(
        api: Class<A>, call: suspend A.(A) -> R,
        onSuccess: ((R) -> V?)?, onFail: ((R) -> V?)?, onError: ((Exception) -> V?)?,
        host: String? = null, retryPolicy: Class<out RetryPolicy<*>>? = null,
        statusCheck: ((R) -> Boolean)? = null, silent: Boolean = false, disableCache: Boolean = false,
        onStart: (() -> Unit)? = null, onAfter: (() -> Unit)? = null,
        onPreResponseFailed: (() -> Unit)? = null, tag: Class<*>? = null,
    ): V? {
        onStart?.invoke()
        try {
            val result = try {
                execute(api, call, host, retryPolicy, disableCache)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e(tag?.simpleName ?: "RetrofitManager", "${api.simpleName} error, $e")
                if (!silent) errorHandler(e)
                onPreResponseFailed?.invoke()
                return onError?.invoke(e)
            }
            return when {
                InterceptStrategy.execute(result) -> null
                successChecker(result as Any) || statusCheck?.invoke(result) == true -> onSuccess?.invoke(result)
                else -> onFail?.invoke(result)
            }
        } finally {
            onAfter?.invoke()
        }
    }

    /**
     * Starts the request on [scope]; the Deferred completes once the callback has run.
     */
    fun <A, R> request(
        api: Class<A>, call: suspend A.(A) -> R, onSuccess: (R) -> Unit = {}, onFail: (R) -> Unit = {},
        onError: (Exception) -> Unit = {}, scope: CoroutineScope = mainScope, silent: Boolean = false,
        retryPolicy: Class<out RetryPolicy<*>>? = null, disableCache: Boolean = false,
        statusCheck: ((R) -> Boolean)? = null, tag: Class<*>? = null, onPreResponseFailed: (() -> Unit)? = null,
    ): Deferred<Unit?> = scope.async {
        fetch(api, call, onSuccess, onFail, onError, null, retryPolicy, statusCheck, silent, disableCache,
            onPreResponseFailed = onPreResponseFailed, tag = tag)
    }

    inline fun <reified A, T> request2(
        noinline call: suspend A.(A) -> BaseModel<T>, noinline onSuccess: (BaseModel<T>) -> Unit,
        noinline onFail: (BaseModel<T>) -> Unit = {}, noinline onCancel: (Exception) -> Unit = {},
    ) = request(A::class.java, call, onSuccess, onFail, onCancel)

    /**
     * The Deferred carries what the callback that ran returned.
     */
    fun <A, R, V> requestAsync(
        api: Class<A>, call: suspend A.(A) -> R, onSuccess: (R) -> V?, onFail: (R) -> V? = { null },
        onError: (Exception) -> V? = { null }, scope: CoroutineScope = mainScope,
    ): Deferred<V?> = scope.async { fetch(api, call, onSuccess, onFail, onError) }

    fun <A, R> launchRequest(
        api: Class<A>, request: suspend A.(A) -> R, onSuccess: (R) -> Unit, onFiled: (R) -> Unit = {},
        onException: (Exception) -> Unit = {},
    ) = this.request(api, request, onSuccess, onFiled, onException)

    fun <A, R> requestData(
        service: Class<A>, block: suspend A.(A) -> R, loading: CoroutineScope, apiSuccess: (R) -> Unit,
        apiFailure: (R) -> Unit = {}, error: (Exception) -> Unit = {},
    ) = request(service, block, apiSuccess, apiFailure, error, loading)

    fun <A, R> run(
        api: Class<A>, call: suspend A.(A) -> R, onSuccess: (R) -> Unit, onFail: (R) -> Unit = {},
        exception: (Exception) -> Unit = {},
    ) = request(api, call, onSuccess, onFail, exception)

    /**
     * background keeps the request and its callbacks off the main thread.
     */
    fun <A, R> l(
        api: Class<A>, call: suspend A.(A) -> R, success: (R) -> Unit, error: (R) -> Unit = {},
        fatal: (Exception) -> Unit = {}, scope: CoroutineScope = mainScope, background: Boolean = false,
    ) = request(api, call, success, error, fatal, if (background) scope + Dispatchers.IO else scope)

    fun <A, R> requestWithCallbacks(
        api: Class<A>, call: suspend A.(A) -> R, onStart: (() -> Unit)?, onAfter: (() -> Unit)?,
        onSuccess: ((R) -> Unit)?, onFailure: ((R) -> Unit)?, onCatchError: ((Exception) -> Unit)?,
        scope: CoroutineScope? = null, hostKey: String? = null, retryPolicy: Class<out RetryPolicy<*>>? = null,
        statusCheck: ((R) -> Boolean)? = null, silent: Boolean = false,
    ) = (scope ?: mainScope).async {
        fetch(api, call, onSuccess, onFailure, onCatchError, hostKey, retryPolicy, statusCheck, silent,
            onStart = onStart, onAfter = onAfter)
    }

    fun <A, R, V> requestForResult(
        api: Class<A>, map: suspend A.(A) -> R, success: (R) -> V?, fail: ((R) -> V?)? = null,
        onStart: (() -> Unit)? = null, onAfter: (() -> Unit)? = null, error: ((Exception) -> V?)? = null,
        host: String? = null, retryPolicy: Class<out RetryPolicy<*>>? = null,
        statusCheck: ((R) -> Boolean)? = null, silent: Boolean = false,
    ): V? = runBlocking {
        fetch(api, map, success, fail, error, host, retryPolicy, statusCheck, silent, onStart = onStart, onAfter = onAfter)
    }

    fun <A, R, V> requestSync(
        api: Class<A>, call: suspend A.(A) -> R, onSuccess: (R) -> V?, onFail: (R) -> V? = { null },
        onError: (Exception) -> V? = { null }, onComplete: () -> Unit = {},
    ): V? = requestForResult(api, call, onSuccess, onFail, onAfter = onComplete, error = onError)
}
