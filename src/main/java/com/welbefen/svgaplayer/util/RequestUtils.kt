package com.welbefen.svgaplayer.util

import android.net.Uri

/**
 * The three names callers use for one thing: the [assetUri] of a path under the app's assets.
 */
object RequestUtils {

    @JvmStatic
    fun toUri(path: String): Uri = assetUri(path)

    @JvmStatic
    fun parseUri(path: String): Uri = toUri(path)

    @JvmStatic
    fun getAssetUri(path: String): Uri = toUri(path)
}
