package com.welbefen.svgaplayer.request

/** Whether a cache may be read from and written to. */
enum class CachePolicy(val readEnabled: Boolean, val writeEnabled: Boolean) {
    ENABLED(true, true),
    DISABLED(false, false)
}
