package com.welbefen.svgaplayer

import com.welbefen.svgaplayer.request.SvgaRequest
import kotlinx.coroutines.Job

/**
 * Loads SVGA movies: fetches a request's data, decodes it, keeps it in the memory cache and hands
 * it to the request's target. Get the app's loader from [SvgaLoaderFactory] or [svgaLoader].
 */
interface SvgaLoader {

    /**
     * Runs the request in the background. A view target's request follows its view: it is
     * disposed when the view is detached or given another request, and runs again on attach.
     */
    fun enqueue(request: SvgaRequest): Job

    /** Runs the request once in the background; its result is the caller's, not the view's. */
    fun load(request: SvgaRequest): Job
}
