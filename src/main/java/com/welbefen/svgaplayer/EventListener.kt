package com.welbefen.svgaplayer

import com.welbefen.svgaplayer.request.ImageResult
import com.welbefen.svgaplayer.request.SvgaRequest

/**
 * The loader's callbacks for every request it runs, beside each request's own listener; each does
 * nothing unless overridden.
 */
interface EventListener : SvgaRequest.Listener {

    override fun onStart(request: SvgaRequest) {}

    override fun onCancel(request: SvgaRequest) {}

    override fun onError(request: SvgaRequest, throwable: Throwable) {}

    override fun onSuccess(request: SvgaRequest, metadata: ImageResult.Metadata) {}

    companion object {
        @JvmField
        val NONE = object : EventListener {}
    }
}
