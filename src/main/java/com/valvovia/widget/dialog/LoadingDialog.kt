/*
 * Full-screen loading overlay that plays an SVGA animation from the app assets each time it
 * starts. An outside tap cannot close it. show proceeds only when the host context is an Activity
 * that is not finishing or destroyed, and it tints the navigation bar first.
 */
package com.valvovia.widget.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.valvovia.canread.widget.databinding.DialogLoadingBinding
import com.welbefen.svgaplayer.SvgaLoaderFactory
import com.welbefen.svgaplayer.request.SvgaRequest
import com.welbefen.svgaplayer.util.RequestUtils

class LoadingDialog(con:Context) : CommonDialog<DialogLoadingBinding>(con) {

    /**
     * Kept so that show can check the activity state directly, not only through the owner activity
     * set by CommonDialog.
     */
    val hostContext:Context = con
    override fun getVB() =
        DialogLoadingBinding.inflate(layoutInflater)

    override fun configWindow(window: Window) {
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        val imageView = dialogVB.loadingImage
        // Runs on every onStart, so each show enqueues a fresh load of the same asset into the
        // image view.
        SvgaLoaderFactory.getLoader(imageView.context).enqueue(
            SvgaRequest.Builder(imageView.context)
                .setData(RequestUtils.getAssetUri("svga/loading.svga"))
                .setImageView(imageView)
                .build()
        )
    }
    

    override fun show() {
        if (hostContext is Activity) {
            if (hostContext.isFinishing || hostContext.isDestroyed) {
                return
            }
            // 设置导航栏颜色
            val navigationBarColor = ColorUtils.string2Int("#16161F")
            BarUtils.setNavBarColor(window!!, navigationBarColor)
            // Passes through CommonDialog.show, which repeats the finishing or destroyed check on
            // the owner activity and logs any window error.
            super.show()
        }
    }
}
