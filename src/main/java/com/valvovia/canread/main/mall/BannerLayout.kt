/*
 * Gives BannerViewPager a concrete BannerModel item type, with the three usual view constructors
 * so the view can be built in code or inflated from XML.
 */
package com.valvovia.canread.main.mall

import android.content.Context
import android.util.AttributeSet

import com.valvovia.canread.net.service.BannerModel
import com.zhpan.bannerview.BannerViewPager

class BannerLayout : BannerViewPager<BannerModel> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
