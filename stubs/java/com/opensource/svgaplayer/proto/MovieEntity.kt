/*
 * Stand-in for SVGAPlayer's protobuf message MovieEntity (com.opensource.svgaplayer.proto), a
 * library no registry serves. Nothing in the app reads the movie's fields and nothing is rendered,
 * so the message keeps its encoded bytes; ADAPTER reads them the way the app's decoder calls it.
 */
package com.opensource.svgaplayer.proto

import java.io.InputStream

class MovieEntity(private val bytes: ByteArray) {

    /** The message's encoded bytes. */
    fun encode(): ByteArray = bytes

    object ADAPTER {
        fun decode(bytes: ByteArray): MovieEntity = MovieEntity(bytes)

        fun decode(stream: InputStream): MovieEntity = MovieEntity(stream.readBytes())
    }
}
