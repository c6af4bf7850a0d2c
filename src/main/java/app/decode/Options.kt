/*
 * Per-request decode settings: the Android context, whether an inexact size is acceptable, request
 * headers, extra parameters, and memory, disk and network cache policies, all three policies
 * defaulting to enabled.
 */
package app.decode

import android.content.Context

import com.welbefen.svgaplayer.request.CachePolicy
import com.welbefen.svgaplayer.request.Parameters
import com.welbefen.svgaplayer.util.defaultHeaders

import okhttp3.Headers

data class Options(
    val context: Context,
    val allowInexactSize: Boolean = false,
    val headers: Headers = defaultHeaders(),
    val parameters: Parameters = Parameters.DEFAULT,
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED,
)
