/*
 * Shows a dialog in the reader that asks the user to turn on notifications, with a title chosen by
 * whether the book is already in the library. showWithAddLib stores that flag, shows the dialog
 * and sends a show tracking event. onCreate then picks the title from the flag and wires the two
 * buttons. One button opens the app's system settings page and the other just closes the dialog;
 * each sends a click event, tagged "go" or "close", with the novel and chapter ids before
 * dismissing.
 */
package com.valvovia.canread.read

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.valvovia.canread.databinding.DialogNotificationTurnBinding
import com.valvovia.canread.net.NotificationPopupClickEvent
import com.valvovia.canread.net.NotificationPopupShowEvent
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers
import com.valvovia.util.setOnSafeClickListener
import com.valvovia.widget.dialog.CommonDialog

class NotificationDialog(
    activity: Activity,
    val novelId: Long = 0,
    val chapterId: Long = 0,
    private var hasAddLib: Boolean = false
) : CommonDialog<DialogNotificationTurnBinding>(activity) {
    override fun getVB(): DialogNotificationTurnBinding {
        return DialogNotificationTurnBinding.inflate(layoutInflater)
    }

    fun showWithAddLib(hasAddLib: Boolean) {
        // The flag must be stored before show(), because show() runs onCreate, which reads it to
        // pick the title.
        this.hasAddLib = hasAddLib
        super.show()
        Trackers.sendTrackData(NotificationPopupShowEvent(novelId.toString(), chapterId.toString()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        // The flag picks one of two title strings: R.string.pv when false, R.string.pw when true.
        dialogVB.titleText.setText(context.getString(if (hasAddLib.not()) R.string.pv else R.string.pw))
        dialogVB.toggleText.setOnSafeClickListener {
            // Opens this app's details page in the system settings
            val intent = Intent()
            // The settings screen opens in its own task, so the intent does not need an activity
            // context to start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
            Trackers.sendTrackData(
                NotificationPopupClickEvent(
                    novelId.toString(),
                    chapterId.toString(),
                    "go"
                )
            )
            dismiss()
        }
        dialogVB.iconImage.setOnSafeClickListener {
            Trackers.sendTrackData(
                NotificationPopupClickEvent(
                    novelId.toString(),
                    chapterId.toString(),
                    "close"
                )
            )
            dismiss()
        }
    }

}
