package com.welbefen.svgaplayer.util

import java.io.File

object FileUtils {

    /** Deletes the folder with all it holds and makes it again, empty. */
    fun reset(dir: File) {
        dir.deleteRecursively()
        dir.mkdirs()
    }

    /** Whether an unzipped movie folder holds the movie.binary or movie.spec file. */
    fun isValid(dir: File): Boolean {
        return File(dir, "movie.binary").isFile || File(dir, "movie.spec").isFile
    }
}
