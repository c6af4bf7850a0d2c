package com.welbefen.svgaplayer.memory

import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welbefen.svgaplayer.SvgaLoader
import com.welbefen.svgaplayer.request.SvgaRequest
import kotlinx.coroutines.Job

/**
 * Ties an enqueued request to its view and lifecycle: the view's [ViewRequestTracker] disposes it
 * on detach or when the view gets a new request and restarts it on attach; the lifecycle's end
 * disposes it.
 */
internal class ViewTargetRequestDelegate(
    private val loader: SvgaLoader,
    private val request: SvgaRequest,
    private val targetDelegate: RequestDelegate,
    private val job: Job,
) : DefaultLifecycleObserver {

    @MainThread
    fun restart() {
        loader.enqueue(request)
    }

    /** Cancels the request and clears what its target shows. */
    @MainThread
    fun dispose() {
        job.cancel()
        targetDelegate.onClear()
        request.lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) = dispose()
}
