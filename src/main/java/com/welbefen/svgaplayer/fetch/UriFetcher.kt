/*
 * Turns a file, asset or http(s) uri into a buffered byte source for the decoder, tagged with
 * where the bytes came from. fetch picks the route by scheme. File uris whose first path segment
 * is the asset root are opened through the AssetManager, and other file uris are read from disk.
 * Every other scheme goes to fetchUrl and the OkHttp call factory.
 */
package com.welbefen.svgaplayer.fetch

import android.content.Context
import android.net.Uri
import app.decode.Options
import com.welbefen.svgaplayer.decode.DataSource
import com.welbefen.svgaplayer.util.ASSET_FILE_PATH_ROOT
import java.io.File
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Request
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.source

/**
 * Reads a uri: an asset (file:///android_asset/...), a file (file://...) or a url (http, https)
 * through OkHttp.
 */
internal class UriFetcher(
    private val context: Context,
    private val callFactory: Call.Factory,
) : Fetcher<Uri> {

    override fun handles(data: Uri) = data.scheme in SCHEMES

    /**
     * The MD5 hex digest holds only hex characters, whatever the uri contains, so it works as a
     * file name.
     */
    override fun key(data: Uri): String = data.toString().encodeUtf8().md5().hex()

    override suspend fun fetch(data: Uri, options: Options): Fetcher.SourceResult {
        if (data.scheme != "file") return fetchUrl(data, options)
        val segments = data.pathSegments
        val source = if (segments.firstOrNull() == ASSET_FILE_PATH_ROOT) {
            context.assets.open(segments.drop(1).joinToString("/")).source()
        } else {
            File(checkNotNull(data.path)).source()
        }
        return Fetcher.SourceResult(source.buffer(), DataSource.DISK)
    }

    private fun fetchUrl(data: Uri, options: Options): Fetcher.SourceResult {
        val request = Request.Builder().url(data.toString()).headers(options.headers)
        // Offline, only a cached response may answer.
        if (!options.networkCachePolicy.readEnabled) request.cacheControl(CacheControl.FORCE_CACHE)
        val response = callFactory.newCall(request.build()).execute()
        if (!response.isSuccessful) {
            // The body is closed before throwing so the connection is released. A FORCE_CACHE miss
            // also ends here, because OkHttp answers it with a 504.
            response.close()
            throw IOException("HTTP ${response.code}: ${response.message}")
        }
        // A response that OkHttp answered wholly from its cache has no network response, so it
        // counts as DISK.
        val dataSource = if (response.networkResponse == null) DataSource.DISK else DataSource.NETWORK
        return Fetcher.SourceResult(response.body!!.source(), dataSource)
    }

    private companion object {
        val SCHEMES = setOf("file", "http", "https")
    }
}
