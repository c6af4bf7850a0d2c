/*
 * Forwards request events to a view target while keeping reference counts for the entity shown in
 * that view. Every event follows the same order. The incoming entity is retained with onStart,
 * then the target is notified. The entity is then stored in the view's request tracker under this
 * delegate, and the entity it replaces is passed to shouldHandle.
 */
package com.welbefen.svgaplayer.memory

import com.opensource.svgaplayer.SVGAVideoEntity as f_2
import com.welbefen.svgaplayer.EventListener
import com.welbefen.svgaplayer.request.SuccessResult
import com.welbefen.svgaplayer.target.ViewTarget
import com.welbefen.svgaplayer.util.Logger
import com.welbefen.svgaplayer.util.getRequestTracker
import result.ErrorResult
import app.video.VideoCallback

internal class ViewTargetDelegate(
    override val target: ViewTarget,
    private val referenceCounter: VideoCallback,
    private val eventListener: EventListener,
    private val logger: Logger?,
) : RequestDelegate() {

  override fun onClear() {
    retainEntity(null)
    target.onClear()
    replaceEntity(null)
  }

  override suspend fun onSuccess(result: SuccessResult) {
    val entity = result.drawable?.videoItem
    retainEntity(entity)
    target.onSuccess(result.drawable)
    replaceEntity(entity)
  }

  override suspend fun onError(result: ErrorResult) {
    retainEntity(null)
    target.onError()
    replaceEntity(null)
  }

  override fun onStart(cached: f_2?) {
    retainEntity(cached)
    target.onStart()
    replaceEntity(cached)
  }

  /**
   * Passes a non-null entity to the reference counter. */
  private fun retainEntity(entity: f_2?) {
    entity?.let { referenceCounter.onStart(it) }
  }

  /**
   * Stores the entity for this delegate in the view's tracker and hands the replaced one to the reference counter. */
  private fun replaceEntity(entity: f_2?) {
    // A null entity removes this delegate's entry. Either way, only the previously stored entity,
    // if any, reaches shouldHandle.
    getRequestTracker(target.view).putTagEntity(this, entity)?.let {
      referenceCounter.shouldHandle(it)
    }
  }
}
