package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.msgbox.MsgBoxActivity
import ext.launchActivity
import com.valvovia.canread.start.StartUpActivity

/**
 * Opens the message box; no uri parameter is read.
 */
class MsgBoxRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val NAME = "inbox"
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        context.launchActivity(MsgBoxActivity::class.java)
        flag.value = true
        if (context is StartUpActivity) {
            context.finish()
        }
    }
}
