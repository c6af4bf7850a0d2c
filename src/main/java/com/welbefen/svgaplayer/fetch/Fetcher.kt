package com.welbefen.svgaplayer.fetch

import app.decode.Options
import com.welbefen.svgaplayer.decode.DataSource
import okio.BufferedSource

/** Reads a request's data of type [T] as bytes for the decoder. */
interface Fetcher<T : Any> {

    fun handles(data: T): Boolean = true

    /** The data's key: a file name, which the decoder also unzips the movie under. */
    fun key(data: T): String

    suspend fun fetch(data: T, options: Options): SourceResult

    class SourceResult(val source: BufferedSource, val dataSource: DataSource)
}
