package nativeloader

import android.content.Context
import java.io.File

object NativeLibraryUtil {
    /** Whether the process has already mapped lib<libName>.so (read from /proc/self/maps). */
    fun isLibraryLoaded(context: Context, libName: String): Boolean {
        val fileName = System.mapLibraryName(libName)
        return runCatching {
            File("/proc/self/maps").useLines { lines -> lines.any { it.endsWith("/$fileName") } }
        }.getOrDefault(false)
    }
}
