package com.welbefen.svgaplayer.target

import android.view.View
import androidx.annotation.MainThread

/** A target that shows its result in [view], whose attach and detach restart and dispose it. */
interface ViewTarget : Target2 {

    val view: View

    /** The view's request was disposed: let go of what the view shows. */
    @MainThread
    fun onClear()
}
