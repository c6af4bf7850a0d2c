package com.welbefen.svgaplayer.request

import com.opensource.svgaplayer.SVGADrawable

/** 图像请求成功时的结果。 */
data class SuccessResult(

    /** 要显示的 [SVGADrawable]。 */
    override val drawable: SVGADrawable,

    override val request: SvgaRequest,

    val metadata: ImageResult.Metadata
) : ImageResult()
