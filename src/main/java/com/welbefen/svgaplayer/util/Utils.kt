package com.welbefen.svgaplayer.util

import android.net.Uri
import android.os.Looper
import android.view.View
import com.opensource.svgaplayer.SVGAVideoEntity
import com.valvovia.fanread.R
import com.welbefen.svgaplayer.memory.ViewRequestTracker
import com.welbefen.svgaplayer.request.Parameters
import okhttp3.Headers

internal const val ASSET_FILE_PATH_ROOT = "android_asset"

private val EMPTY_HEADERS = Headers.Builder().build()

/** The uri of [path] under the app's assets, e.g. file:///android_asset/svga/loading.svga. */
fun assetUri(path: String): Uri = Uri.parse("file:///$ASSET_FILE_PATH_ROOT/$path")

/** Requests carry no headers unless they set some. */
fun defaultHeaders(): Headers = EMPTY_HEADERS

fun Headers?.toHeaders(): Headers = this ?: defaultHeaders()

fun Parameters?.toParameters(): Parameters = this ?: Parameters.DEFAULT

fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

/** What an entity weighs in the memory cache: the bytes of movie it was built from. */
internal fun SVGAVideoEntity.sizeOf(): Int = byteCount

/**
 * The view's request tracker, kept in the view's tags: made on first use and told when the view is
 * attached and detached.
 */
internal fun getRequestTracker(view: View): ViewRequestTracker {
    return view.getTag(R.id.svga_request_tracker) as? ViewRequestTracker
        ?: ViewRequestTracker().also {
            view.addOnAttachStateChangeListener(it)
            view.setTag(R.id.svga_request_tracker, it)
        }
}
