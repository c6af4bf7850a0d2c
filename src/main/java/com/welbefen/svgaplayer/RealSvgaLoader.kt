/*
 * enqueue and load each launch execute on one main-thread scope. The SupervisorJob keeps one
 * failed request from cancelling the others, and the handler logs whatever escapes. execute picks
 * a delegate for the result, binds enqueued view-target requests to the view's tracker and the
 * request's lifecycle, and then calls run. Outcomes go to the delegate, then to the loader-wide
 * listener, then to the request's own listener. System memory callbacks trim both caches.
 */
package com.welbefen.svgaplayer

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.util.Log
import app.decode.SvgaDecoder
import com.opensource.svgaplayer.SVGADrawable
import com.welbefen.svgaplayer.decode.DataSource
import com.welbefen.svgaplayer.fetch.Fetcher
import com.welbefen.svgaplayer.memory.EmptyRequestDelegate
import com.welbefen.svgaplayer.memory.MemoryCache
import com.welbefen.svgaplayer.memory.MemoryCacheCoordinator
import com.welbefen.svgaplayer.memory.MemoryCacheHolder
import com.welbefen.svgaplayer.memory.ReferenceCountingDelegate
import com.welbefen.svgaplayer.memory.RequestDelegate
import com.welbefen.svgaplayer.memory.RequestResultFactory
import com.welbefen.svgaplayer.memory.TargetRequestDelegate
import com.welbefen.svgaplayer.memory.ViewTargetDelegate
import com.welbefen.svgaplayer.memory.ViewTargetRequestDelegate
import com.welbefen.svgaplayer.request.ImageResult
import com.welbefen.svgaplayer.request.SuccessResult
import com.welbefen.svgaplayer.request.SvgaRequest
import com.welbefen.svgaplayer.target.ViewTarget
import com.welbefen.svgaplayer.util.Logger
import com.welbefen.svgaplayer.util.getRequestTracker
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import options.NoData

/**
 * Runs requests on the main thread, fetching and decoding on the request's dispatcher: the memory
 * cache answers first, else the first fetcher that takes the data reads it and the request's
 * decoder (the SVGA decoder by default) makes the entity, which the memory cache then keeps.
 */
internal class RealSvgaLoader(
    private val context: Context,
    private val memoryCacheHolder: MemoryCacheHolder,
    private val fetchers: List<Pair<Fetcher<*>, Class<*>>>,
    private val eventListener: EventListener,
    private val logger: Logger?,
) : SvgaLoader {

    /**
     * Main.immediate starts a coroutine launched from the main thread without a dispatch, so
     * execute runs up to its first suspension before enqueue or load returns.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate +
            CoroutineExceptionHandler { _, throwable -> logger?.log(TAG, Log.ERROR, "Uncaught exception", throwable) })

    private val referenceCounter = memoryCacheHolder.referenceCounter

    /**
     * Reads go through the coordinator, which consults the strong and weak caches and the
     * reference counter. Writes in run go to the strong cache alone.
     */
    private val memoryCache = MemoryCacheCoordinator(
        referenceCounter, memoryCacheHolder.strongMemoryCache, memoryCacheHolder.weakMemoryCache)

    private val resultFactory = RequestResultFactory(logger)

    private val decoder = SvgaDecoder(context)

    init {
        context.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onTrimMemory(level: Int) {
                memoryCacheHolder.strongMemoryCache.trimMemory(level)
                memoryCacheHolder.weakMemoryCache.trimMemory(level)
            }

            // onLowMemory trims as TRIM_MEMORY_COMPLETE, the most severe level.
            @Deprecated("Deprecated in ComponentCallbacks")
            override fun onLowMemory() = onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)

            override fun onConfigurationChanged(newConfig: Configuration) {}
        })
    }

    override fun enqueue(request: SvgaRequest): Job {
        // The Job is also registered with the view's request tracker when the target is a
        // ViewTarget. With Main.immediate that Job may already be finished by then.
        val job = scope.launch { execute(request, REQUEST_TYPE_ENQUEUE) }
        (request.target as? ViewTarget)?.let { getRequestTracker(it.view).startRequest(job) }
        return job
    }

    /**
     * load never touches a view tracker. With no target, its delegate counts references instead of
     * handing the entity to a target.
     */
    override fun load(request: SvgaRequest): Job = scope.launch { execute(request, REQUEST_TYPE_LOAD) }

    private suspend fun execute(request: SvgaRequest, type: Int) {
        val delegate = createRequestDelegate(request, type)
        val target = request.target
        // Only enqueue with a ViewTarget is bound to the view here. load with a ViewTarget gets a
        // plain TargetRequestDelegate.
        val viewTarget = if (type == REQUEST_TYPE_ENQUEUE && target is ViewTarget) target else null
        if (viewTarget != null) {
            // This coroutine's Job is passed in. The tracker's result metadata is cleared now and
            // set again only on success.
            val requestDelegate = ViewTargetRequestDelegate(this, request, delegate, currentCoroutineContext().job)
            getRequestTracker(viewTarget.view).apply {
                setRequestDelegate(requestDelegate)
                setRequestListener(null)
            }
            request.lifecycle.addObserver(requestDelegate)
        }
        try {
            val result = run(request, delegate)
            delegate.onSuccess(result)
            viewTarget?.let { getRequestTracker(it.view).setRequestListener(result.metadata) }
            eventListener.onSuccess(request, result.metadata)
            request.listener?.onSuccess(request, result.metadata)
        } catch (e: CancellationException) {
            eventListener.onCancel(request)
            request.listener?.onCancel(request)
            throw e
        } catch (e: Throwable) {
            logger?.log(TAG, Log.ERROR, "Failed: ${request.data}", e)
            delegate.onError(resultFactory.createErrorResult(request, e))
            eventListener.onError(request, e)
            request.listener?.onError(request, e)
        }
    }

    private suspend fun run(request: SvgaRequest, delegate: RequestDelegate): SuccessResult {
        val data = request.data
        check(data !== NoData) { "The request has no data." }
        val fetcher = fetcherFor(data, request)
        val dataKey = fetcher.key(data)
        // An explicit memoryCacheKey wins. Otherwise the key is built from the fetcher's key for
        // the data.
        val key = request.memoryCacheKey ?: MemoryCache.Key(dataKey)
        val cached = if (request.memoryCachePolicy.readEnabled) memoryCache.get(key) else null
        // Start callbacks fire after the cache lookup, even on a hit, so a hit runs start and then
        // success without suspending. With reading disabled, the delegate gets onStart(null).
        delegate.onStart(cached?.entity)
        eventListener.onStart(request)
        request.listener?.onStart(request)
        if (cached != null) {
            return SuccessResult(SVGADrawable(cached.entity), request,
                ImageResult.Metadata(key, cached.isSampled, DataSource.MEMORY_CACHE))
        }

        val size = request.sizeResolver.size()
        val options = resultFactory.createOptions(request, size, isOnline())
        // Fetching and decoding run on the request's dispatcher, and use closes the source even
        // when decode throws. A decoder on the request replaces the loader's SvgaDecoder.
        val (decoded, dataSource) = withContext(request.dispatcher) {
            val fetched = fetcher.fetch(data, options)
            fetched.source.use { (request.decoder ?: decoder).decode(it, dataKey, size, options) } to fetched.dataSource
        }
        // The sampled flag is stored with the entity so that later cache hits report it in their
        // metadata.
        if (request.memoryCachePolicy.writeEnabled) {
            memoryCacheHolder.strongMemoryCache.set(key, decoded.entity, decoded.isSampled)
        }
        return SuccessResult(SVGADrawable(decoded.entity), request,
            ImageResult.Metadata(key, decoded.isSampled, dataSource))
    }

    /** The request's own fetcher, else the first of the loader's that takes the data. */
    @Suppress("UNCHECKED_CAST")
    private fun fetcherFor(data: Any, request: SvgaRequest): Fetcher<Any> {
        // The request's own fetcher is tried before the loader's list, and the first match wins.
        // The type test runs before handles, so a fetcher is only asked about data of its class.
        return (listOfNotNull(request.fetcher) + fetchers)
            .map { (fetcher, type) -> fetcher as Fetcher<Any> to type }
            .firstOrNull { (fetcher, type) -> type.isInstance(data) && fetcher.handles(data) }?.first
            ?: throw IllegalStateException("No fetcher takes data of type ${data.javaClass.name}: $data")
    }

    /**
     * What carries a request's result to its target. An enqueued request's result is the target's
     * (a view target's entity follows its view); a loaded one stays the caller's as well.
     */
    private fun createRequestDelegate(request: SvgaRequest, type: Int): RequestDelegate {
        val target = request.target
        return when {
            // Each combination maps to one delegate: no target with load counts references, no
            // target with enqueue does nothing, enqueue with a ViewTarget follows the view, and
            // any other target gets the general delegate.
            target == null && type == REQUEST_TYPE_LOAD -> ReferenceCountingDelegate(referenceCounter)
            target == null -> EmptyRequestDelegate.instance
            type == REQUEST_TYPE_ENQUEUE && target is ViewTarget ->
                ViewTargetDelegate(target, referenceCounter, eventListener, logger)
            else -> TargetRequestDelegate(target, referenceCounter, eventListener, logger)
        }
    }

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean {
        // With no ConnectivityManager the device is taken as online. With no active network,
        // isOnline gives false.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return true
        return manager.activeNetworkInfo?.isConnected == true
    }

    private companion object {
        const val TAG = "RealSvgaLoader"
        /**
         * These values choose both the delegate and whether a view target is tracked.
         */
        const val REQUEST_TYPE_ENQUEUE = 0
        const val REQUEST_TYPE_LOAD = 1
    }
}
