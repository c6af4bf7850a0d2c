/*
 * Promotional popup for one BannerModel, shown at most once for each distinct content value. show
 * compares contentValue with the string last stored under storageKey in the MMKV store and returns
 * without showing on a match. Otherwise it stores the new value, sends a MallPagePopupEvent
 * tracking event and shows the dialog. Clicks on the image views either run onConfirm and close,
 * or just close. Every close passes through dismiss, so onDismiss fires each time.
 */
package com.valvovia.canread.views

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.valvovia.canread.databinding.DialogMainBinding
import com.valvovia.canread.net.MallPagePopupEvent
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.fanread.R
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginStorage
import com.valvovia.widget.dialog.CommonDialog

class MainDialog protected constructor(context: Context) : CommonDialog<DialogMainBinding>(context), View.OnClickListener {

    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * Must be set before the binding is inflated and before show, because getVB reads its image
     * and show reads its ids.
     */
    lateinit var advertiseItem: BannerModel

    var storageKey: String? = null
    var timeKey: String? = null
    var contentValue: String? = null

    /**
     * Both image views send clicks to onClick, which picks the action by view id.
     */
    override fun getVB(): DialogMainBinding = DialogMainBinding.inflate(layoutInflater).apply {
        drawView.setOnClickListener(this@MainDialog)
        imageView.setOnClickListener(this@MainDialog)
        drawView.setImageURI(advertiseItem.image)
    }

    override fun configWindow(window: Window) {
        val params = window.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.setDimAmount(0.4f)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ng -> {
                onConfirm?.invoke()
                dismiss()
            }
            R.id.nh -> dismiss()
        }
    }

    /**
     * onDismiss runs before the base dismiss, so after a confirm click onConfirm fires first and
     * onDismiss second.
     */
    override fun dismiss() {
        onDismiss?.invoke()
        super.dismiss()
    }

    override fun show() {
        val mmkv = CanreadConfig.mmkvLazy.value
        val storedValue = mmkv.getString(storageKey, "")
        mmkv.getLong(timeKey, -1L)
        // TextUtils.equals also counts two nulls as equal. When the value stored under storageKey
        // equals contentValue, the dialog never reaches super.show.
        if (TextUtils.equals(storedValue, contentValue)) {
            return
        }
        mmkv.putString(storageKey, contentValue)
        mmkv.putLong(timeKey, LoginStorage.uid)
        Trackers.sendTrackData(
            MallPagePopupEvent(
                mall_id = advertiseItem.mallId.toString(),
                content_id = advertiseItem.id.toString(),
                novel_id = advertiseItem.novelId.toString(),
            )
        )
        super.show()
    }
}
