package com.welbefen.svgaplayer.target

import androidx.annotation.MainThread
import com.opensource.svgaplayer.SVGADrawable

/** Receives a request's result; each callback does nothing unless overridden. */
interface Target2 {

    /** The request has started. */
    @MainThread
    fun onStart() {}

    @MainThread
    fun onSuccess(result: SVGADrawable) {}

    @MainThread
    fun onError() {}
}
