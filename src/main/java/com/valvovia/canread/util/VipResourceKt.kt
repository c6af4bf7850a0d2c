/*
 * Swaps images for VIP users. isVip reads the stored login user's flag, and the three helpers pick
 * a replacement drawable, image resource or SVGA asset when it is true, or else keep the given
 * one. pickVipResource and setVipImageResource use fixed resource pairs. loadVipImage also chooses
 * between SVGA loading and plain URI loading by the view's type.
 */
package com.valvovia.canread.util

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.valvovia.fanread.R
import com.valvovia.user.LoginStorage
import com.opensource.svgaplayer.SVGAImageView
import com.welbefen.svgaplayer.SvgaLoaderFactory
import com.welbefen.svgaplayer.request.SvgaRequest
import com.welbefen.svgaplayer.util.RequestUtils

fun isVip(): Boolean {
    // Missing user info counts as non-VIP.
    return LoginStorage.instance.getUserInfo()?.isVip ?: false
}

fun <T> pickVipResource(@DrawableRes res: T, @DrawableRes vipRes: T? = null): T {
    var result = res
    if (isVip()) {
        result = when (res) {
            // An explicit vipRes overrides the built-in mapping, because the cast binds before the
            // elvis operator. Unmatched resources fall back to vipRes, or to res.
            R.drawable.me -> vipRes ?: R.drawable.mt as T
            R.drawable.nk -> vipRes ?: R.drawable.nj as T
            R.drawable.nh -> vipRes ?: R.drawable.ni as T
            else -> {
                vipRes ?: res
            }
        }
    }
    return result
}

fun ImageView.setVipImageResource(@DrawableRes res: Int) {
    if (isVip()) {
        val r = when (res) {
            R.drawable.md -> R.drawable.ms
            R.mipmap.`as` -> R.mipmap.f_
            R.mipmap.cx -> R.mipmap.f5
            R.mipmap.cy -> R.mipmap.f6
            R.mipmap.de -> R.mipmap.fa
            else -> res
        }
        setImageResource(r)
    } else {
        setImageResource(res)
    }
}

fun ImageView.loadVipImage(uri: String) {
    // Only an SVGAImageView goes through the SVGA loader; any other ImageView treats the string as
    // a URI.
    if (this is SVGAImageView) {
        val image = this
        if (isVip()) {
            val r = if (uri == "svga/reward_get.svga") {
                "svga/vip_reward_get.svga"
            } else {
                uri
            }
            SvgaLoaderFactory.getLoader(image.context).load(
                SvgaRequest.Builder(image.context)
                    .setData(RequestUtils.toUri(r))
                    .setImageView(image)
                    .build()
            )
        } else {
            SvgaLoaderFactory.getLoader(image.context).load(
                SvgaRequest.Builder(image.context)
                    .setData(RequestUtils.toUri(uri))
                    .setImageView(image)
                    .build()
            )
        }
    } else {
        setImageURI(Uri.parse(uri))
    }
}
