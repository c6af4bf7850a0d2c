/*
 * Loads image URLs into a Fresco drawee, sized to the view's measured height. setImageURI stores
 * the URL and loads it only if the view already has a size. Otherwise onSizeChanged loads the
 * stored URL once a real size arrives. Each request carries an x-oss-process resize query built
 * from the measured height, plus ResizeOptions of the measured width and height, and reuses the
 * current controller.
 */
package com.valvovia.canread.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

class CanreadSimpleDrawView : SimpleDraweeView {
    var uri: String? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private fun setController(uri: String?) {
        val resizedUrl = buildResizedUrl(uri)
        // A null URL yields a null request, which is still passed to a new controller.
        val imageRequest: ImageRequest? = if (resizedUrl == null) null else ImageRequestBuilder.newBuilderWithSource(Uri.parse(resizedUrl))
            .setResizeOptions(ResizeOptions(measuredWidth, measuredHeight))
            .build()

        setController(Fresco.newDraweeControllerBuilder()
            .setOldController(controller).setImageRequest(imageRequest)
            .build())
    }

    /**
     * Returns the URL unchanged while measuredHeight is 0; otherwise, for example, "cover.jpg" at
     * height 300 becomes "cover.jpg?x-oss-process=image/resize,h_300,m_lfit".
     */
    fun buildResizedUrl(urlStr: String?): String? {
        if (urlStr == null || measuredHeight == 0) {
            return urlStr
        } else if (measuredHeight != 0) {
            return urlStr + "?x-oss-process=image/resize,h_" + measuredHeight + ",m_lfit"
        }
        return urlStr
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Sizes of 0 or 1 are ignored, and a reload happens only when the size really changed.
        if (w > 1 && h > 1) {
            if (w != oldw || h != oldh) {
                if (null != uri) {
                    setController(uri!!)
                }
            }
        }
    }

    override fun setImageURI(uriString: String?) {
        this.uri = uriString
        // Before layout, width and height are 0, so the load is deferred to onSizeChanged using
        // the stored uri.
        if (width != 0 && height != 0) {
            setController(uriString)
        }
    }
}
