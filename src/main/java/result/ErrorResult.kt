package result

import com.opensource.svgaplayer.SVGADrawable
import com.welbefen.svgaplayer.request.SvgaRequest

/** The result of a request that failed, with what to show instead, if anything. */
data class ErrorResult(
    val drawable: SVGADrawable?,
    val request: SvgaRequest,
    val throwable: Throwable
)
