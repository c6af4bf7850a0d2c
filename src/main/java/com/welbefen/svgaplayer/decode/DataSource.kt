package com.welbefen.svgaplayer.decode

/** Where a result's movie came from. */
enum class DataSource {
    MEMORY_CACHE,
    DISK,
    NETWORK
}
