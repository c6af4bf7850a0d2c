/*
 * Bottom-anchored, full-width dialog offering camera and album choices; subclasses supply what
 * each choice does through two abstract hooks. onCreate wires the three bound views to this class,
 * and onClick routes taps by view id, calling the matching hook and then dismissing.
 */
package com.valvovia.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.os.Bundle
import com.valvovia.canread.widget.R
import com.valvovia.canread.widget.databinding.DialogAccessPhotoBinding

/**
 * 从相册或者拍照获取图片
 *
 */
abstract class AccessPhotoDialog(context: Context) :
    CommonDialog<DialogAccessPhotoBinding>(context, R.style.BottomShowDialog), View.OnClickListener {

    override fun getVB() =
        DialogAccessPhotoBinding.inflate(layoutInflater)

    /**
     * Runs from the CommonDialog constructor, before subclass properties exist; it stretches the
     * window to screen width with content height and pins it to the bottom.
     */
    override fun configWindow(window: Window) {
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tx_camera -> {
                onCameraClick()
                dismiss()
            }

            R.id.tx_album -> {
                onAlbumClick()
                dismiss()
            }

            // Cancel only dismisses, so neither hook is called.
            R.id.tx_cancel -> {
                dismiss()
            }
        }
    }

    abstract fun onCameraClick()

    abstract fun onAlbumClick()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogVB.albumText.setOnClickListener(this)
        dialogVB.cameraText.setOnClickListener(this)
        dialogVB.cancelText.setOnClickListener(this)
    }
}
