/*
 * A SimpleDraweeView subclass whose shorter constructors chain to the three-argument one, adding
 * no behavior of its own.
 */
package com.valvovia.canread.detail

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

class HeadBgDrawView: SimpleDraweeView {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {

    }

}
