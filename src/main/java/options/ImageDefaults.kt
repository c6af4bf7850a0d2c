/*
 * Gives the fallback settings of a request: decoding on Dispatchers.IO, automatic precision,
 * hardware allowed and the memory, disk and network caches all enabled.
 */
package options

import com.welbefen.svgaplayer.request.CachePolicy
import com.welbefen.svgaplayer.size.Precision
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The values a request takes for each setting its builder leaves unset. */
data class ImageDefaults(
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val precision: Precision = Precision.AUTOMATIC,
    val allowHardware: Boolean = true,
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED,
) {
    /**
     * One shared instance with every default; variants come from the data class's copy().
     */
    companion object {
        @JvmField
        val DEFAULT = ImageDefaults()
    }
}
