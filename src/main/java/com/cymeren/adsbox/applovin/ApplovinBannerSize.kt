/*
 * Holds banner dimensions in dp, with a mutable width and a fixed height, plus the preset sizes
 * 320x50, 300x250 and 728x90.
 */
package com.cymeren.adsbox.applovin

class ApplovinBannerSize(var width: Int, val height: Int) {
    companion object {
        val BANNER_W_320_H_50 = ApplovinBannerSize(320, 50)
        val BANNER_W_300_H_250 = ApplovinBannerSize(300, 250)
        val BANNER_W_728_H_90 = ApplovinBannerSize(728, 90)
    }
}
