package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.record.ViewedActivity
import ext.launchActivity
import com.valvovia.canread.start.StartUpActivity

/**
 * Opens the reading history; no uri parameter is read.
 */
class ReadViewedRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val NAME = "readRecord"
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        context.launchActivity(ViewedActivity::class.java)
        flag.value = true
        if (context is StartUpActivity) {
            context.finish()
        }
    }
}
