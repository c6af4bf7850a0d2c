/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer), a library no registry
 * serves. The real entity holds the movie's sprites, images and sounds for drawing; nothing is
 * rendered here, so it keeps only how many bytes of movie it was built from (what the loader's
 * memory cache weighs it by).
 */
package com.opensource.svgaplayer

import com.opensource.svgaplayer.proto.MovieEntity
import java.io.File
import org.json.JSONObject

class SVGAVideoEntity private constructor(val byteCount: Int) {

    /** From a movie.binary (or a zlib-deflated .svga) file's protobuf message. */
    constructor(entity: MovieEntity, cacheDir: File, frameWidth: Int, frameHeight: Int) : this(entity.encode().size)

    /** From a movie.spec file's JSON. */
    constructor(json: JSONObject, cacheDir: File, frameWidth: Int, frameHeight: Int) : this(json.toString().length)
}
