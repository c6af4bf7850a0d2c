package com.valvovia.util

import android.os.SystemClock
import android.view.View

/**
 * One debounce for every click check: a click counts when at least [INTERVAL] ms passed since the
 * last one that counted.
 */
object ClickUtils {

    private const val INTERVAL = 500L

    private var lastClick = 0L

    fun isValidClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < INTERVAL) return false
        lastClick = now
        return true
    }

    fun canClick() = isValidClick()

    fun isSingleClick() = isValidClick()

    fun isClickAllowed() = isValidClick()

    fun isSafeClick() = isValidClick()

    fun isFastClick() = isValidClick()
}

fun isValidClick() = ClickUtils.isValidClick()

/** A click listener that drops clicks ClickUtils turns away. */
fun View.setOnSafeClickListener(block: (View) -> Unit) {
    setOnClickListener { if (ClickUtils.isValidClick()) block(it) }
}
