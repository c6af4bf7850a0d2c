package com.welbefen.svgaplayer.memory

import android.view.View
import com.opensource.svgaplayer.SVGAVideoEntity as f_2
import com.welbefen.svgaplayer.request.ImageResult
import com.welbefen.svgaplayer.util.isMainThread
import java.util.UUID
import kotlinx.coroutines.Job
import androidx.collection.SimpleArrayMap as h_2

/**
 * Per-view state: the current delegate, request id and job, plus entities held per delegate tag.
 */
internal class ViewRequestTracker : View.OnAttachStateChangeListener {

  private var delegate: ViewTargetRequestDelegate? = null

  @Volatile
  private var requestId: UUID? = null

  @Volatile
  private var job: Job? = null

  @Volatile
  private var requestListener: ImageResult.Metadata? = null

  @Volatile
  private var restartJob: Job? = null

  private var isRestarted = false

  private var isFirstAttach = true

  private val tagEntities = h_2<Any, f_2>()

  /**
   * Returns the current request id while a restart runs on the main thread, otherwise a new random [UUID].
   *
   * This is different from [View.getId], which maps to a resource id.
   */
  fun getRequestId(): UUID {
    val requestId = requestId
    // The id is reused only for a restart on the main thread, so a restarted request keeps its id.
    // Any other call gets a fresh UUID.
    return if (requestId != null && isRestarted && isMainThread()) {
      requestId
    } else {
      UUID.randomUUID()
    }
  }

  fun putTagEntity(tag: Any, entity: f_2?): f_2? {
    // A null entity removes the tag. Either way the previously stored entity, or null, is
    // returned.
    return if (entity != null) tagEntities.put(tag, entity) else tagEntities.remove(tag)
  }


  /** Sets the current [ViewTargetRequestDelegate]. */
  fun setRequestDelegate(requestDelegate: ViewTargetRequestDelegate) {
    // After a restart, the next delegate consumes the flag instead of cancelling restartJob.
    if (isRestarted) {
      isRestarted = false
    } else {
      restartJob?.cancel()
      restartJob = null
    }

    delegate?.dispose()
    delegate = requestDelegate
    // Reset so that the first attach after a new delegate is not treated as a restart.
    isFirstAttach = true
  }

  /** Sets the current tracked [job] and returns the request id stored with it. */
  fun startRequest(job: Job): UUID {
    val requestId = getRequestId()
    this.requestId = requestId
    this.job = job
    return requestId
  }

  /** Sets the current [ImageResult.Metadata]. */
  fun setRequestListener(metadata: ImageResult.Metadata?) {
    this.requestListener = metadata
  }

  override fun onViewAttachedToWindow(v: View) {
    if (isFirstAttach) {
      // Skip the first attach.
      isFirstAttach = false
    } else {
      delegate?.let {
        isRestarted = true
        it.restart()
      }
    }
  }

  override fun onViewDetachedFromWindow(v: View) {
    // After any detach, the next attach restarts the current delegate.
    isFirstAttach = false
    delegate?.dispose()
  }
}
