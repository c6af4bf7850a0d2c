package com.welbefen.svgaplayer.util

import android.content.Context
import java.io.File
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8

object DiskUtils {

    /** A zip file's local file header, which an .svga file of format 1.x starts with. */
    private val ZIP_HEADER = "PK\u0003\u0004".encodeUtf8()

    /** Where movies are unzipped, one folder per request key. */
    fun cacheDir(context: Context): File = File(context.cacheDir, "svga").apply { mkdirs() }

    /** Whether the source starts with a zip header; nothing is consumed. */
    fun isZip(source: BufferedSource): Boolean = source.rangeEquals(0, ZIP_HEADER)
}
