/*
 * Forwards request lifecycle events to a plain target and reports video entities to the reference
 * counter along the way. A cached entity at start and the result's entity on success are passed to
 * onResult with false before the target is notified.
 */
package com.welbefen.svgaplayer.memory

import com.opensource.svgaplayer.SVGAVideoEntity as f_2
import com.welbefen.svgaplayer.EventListener
import com.welbefen.svgaplayer.request.SuccessResult
import com.welbefen.svgaplayer.target.Target2
import com.welbefen.svgaplayer.util.Logger
import result.ErrorResult
import app.video.VideoCallback

internal class TargetRequestDelegate(
    override val target: Target2,
    private val referenceCounter: VideoCallback,
    private val eventListener: EventListener,
    private val logger: Logger?,
) : RequestDelegate() {

  override suspend fun onError(result: ErrorResult) {
    // Errors only notify the target; no entity is reported.
    target.onError()
  }

  override fun onStart(cached: f_2?) {
    if (cached != null) referenceCounter.onResult(cached, false)
    target.onStart()
  }

  override suspend fun onSuccess(result: SuccessResult) {
    result.drawable?.videoItem?.let { referenceCounter.onResult(it, false) }
    target.onSuccess(result.drawable)
  }
}
