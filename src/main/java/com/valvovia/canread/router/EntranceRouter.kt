package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.fanread.EntranceActivity

/**
 * The home screen: every other route runs it first (isPreRoute) so that the home screen lies
 * under the page a link opens. It opens the home screen only when none is alive.
 */
class EntranceRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    companion object {
        const val NAME = "home"
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        val home = EntranceActivity.instance?.get()
        if (home == null || home.isFinishing || home.isDestroyed) {
            EntranceActivity.startActivity(context)
        }
        flag.value = true
        if (!isPreRoute && context is StartUpActivity) {
            context.finish()
        }
    }
}
