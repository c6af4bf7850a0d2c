/*
 * Base for the request lifecycle hooks: start, clear, success and error. Every hook does nothing,
 * and the target is null unless a subclass overrides it.
 */
package com.welbefen.svgaplayer.memory

import com.opensource.svgaplayer.SVGAVideoEntity as f_2
import com.welbefen.svgaplayer.request.SuccessResult
import com.welbefen.svgaplayer.target.Target2
import result.ErrorResult

internal sealed class RequestDelegate {

  open val target: Target2?
    get() = null

  open fun onStart(cached: f_2?) {}

  open fun onClear() {}

  open suspend fun onSuccess(result: SuccessResult) {}

  open suspend fun onError(result: ErrorResult) {}

}
