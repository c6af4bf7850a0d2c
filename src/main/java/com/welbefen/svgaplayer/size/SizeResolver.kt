package com.welbefen.svgaplayer.size

import androidx.annotation.MainThread

/** Tells the size a request is decoded at. */
interface SizeResolver {

    @MainThread
    suspend fun size(): Size

    companion object {
        /** A resolver that always answers [size]. */
        @JvmStatic
        fun original(size: Size): SizeResolver = FixedSizeResolver(size)
    }

    private data class FixedSizeResolver(private val size: Size) : SizeResolver {
        override suspend fun size() = size
    }
}
