/*
 * After a successful request, passes the result's video entity, if there is one, to the reference
 * counter's onResult with false.
 */
package com.welbefen.svgaplayer.memory

import com.welbefen.svgaplayer.request.SuccessResult
import app.video.VideoCallback

internal class ReferenceCountingDelegate(
    private val referenceCounter: VideoCallback,
) : RequestDelegate() {

  override suspend fun onSuccess(result: SuccessResult) {
    result.drawable?.videoItem?.let { referenceCounter.onResult(it, false) }
  }
}
