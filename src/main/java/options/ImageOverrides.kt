package options

import androidx.lifecycle.Lifecycle
import com.welbefen.svgaplayer.request.CachePolicy
import com.welbefen.svgaplayer.size.Precision
import com.welbefen.svgaplayer.size.SizeResolver
import kotlinx.coroutines.CoroutineDispatcher

/** The settings a request's builder was given explicitly; null where it took the default. */
data class ImageOverrides(
    val lifecycle: Lifecycle?,
    val sizeResolver: SizeResolver?,
    val dispatcher: CoroutineDispatcher?,
    val precision: Precision?,
    val allowHardware: Boolean?,
    val memoryCachePolicy: CachePolicy?,
    val diskCachePolicy: CachePolicy?,
    val networkCachePolicy: CachePolicy?,
)
