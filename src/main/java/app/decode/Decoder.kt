/*
 * Contract for a decoder: whether it handles a source, and turning that source into a decoded
 * result.
 */
package app.decode

import com.welbefen.svgaplayer.size.Size

import okio.BufferedSource

interface Decoder {
    suspend fun decode(source: BufferedSource, key: String, size: Size, options: Options): DecodeResult

    fun handles(source: BufferedSource, mimeType: String): Boolean
}
