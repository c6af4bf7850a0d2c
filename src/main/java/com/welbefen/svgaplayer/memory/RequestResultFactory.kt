/*
 * Builds the error result for a failed request, and the decode options that copy a request's
 * context, headers, parameters and cache policies.
 */
package com.welbefen.svgaplayer.memory

import com.welbefen.svgaplayer.request.CachePolicy
import com.welbefen.svgaplayer.request.SvgaRequest
import com.welbefen.svgaplayer.size.Size
import com.welbefen.svgaplayer.util.Logger
import app.decode.Options
import result.ErrorResult

internal class RequestResultFactory(private val logger: Logger?) {

  fun createErrorResult(request: SvgaRequest, throwable: Throwable): ErrorResult {
    // The first ErrorResult argument is always null here.
    return ErrorResult(null, request, throwable)
  }

  fun createOptions(request: SvgaRequest, size: Size, isOnline: Boolean): Options {
    // The request's network cache policy is used only when isOnline is true; offline it is always
    // DISABLED, whatever the request asked for.
    return Options(
        context = request.context,
        headers = request.headers,
        parameters = request.parameters,
        memoryCachePolicy = request.memoryCachePolicy,
        diskCachePolicy = request.diskCachePolicy,
        networkCachePolicy = if (isOnline) request.networkCachePolicy else CachePolicy.DISABLED,
    )
  }
}
