/*
 * Converts a file-scheme Uri to a File, and throws IllegalArgumentException for other schemes or a
 * null path.
 */
package app.uri

import android.net.Uri
import java.io.File

inline fun Uri.toFile(): File {
    require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
    val path = requireNotNull(path) { "Uri path is null: $this" }
    return File(path)
}
