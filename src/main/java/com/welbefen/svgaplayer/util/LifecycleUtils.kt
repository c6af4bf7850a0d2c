package com.welbefen.svgaplayer.util

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

object LifecycleUtils {

    /** The lifecycle of the first LifecycleOwner met going up the context's wrappers, or null. */
    fun findLifecycle(context: Context): Lifecycle? {
        var current: Context = context
        while (true) {
            when (current) {
                is LifecycleOwner -> return current.lifecycle
                !is ContextWrapper -> return null
                else -> current = current.baseContext ?: return null
            }
        }
    }
}
