package com.welbefen.svgaplayer.memory

/**
 * The loader's memory cache: a [StrongMemoryCache] in front of a [WeakMemoryCache], both keyed by
 * [Key].
 */
interface MemoryCache {

    /** A request's key in the memory cache. */
    data class Key(val key: String)
}
