/*
 * Stand-in for SVGAPlayer's SVGADrawable (com.opensource.svgaplayer), a library no registry serves.
 * It holds the entity it shows and draws a plain placeholder (one solid oval) instead of the
 * animation's frames.
 */
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFA000.toInt() }

    override fun draw(canvas: Canvas) {
        canvas.drawOval(RectF(bounds), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
