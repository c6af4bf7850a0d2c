/*
 * Holds a decoded animation entity and whether it was sampled.
 */
package app.decode

import com.opensource.svgaplayer.SVGAVideoEntity

data class DecodeResult(val entity: SVGAVideoEntity, val isSampled: Boolean)
