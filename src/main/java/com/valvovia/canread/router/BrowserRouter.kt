package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import android.content.ActivityNotFoundException
import android.content.Intent
import com.valvovia.canread.start.StartUpActivity

/**
 * Opens the url parameter in the system browser; only http and https urls open, otherwise false.
 */
class BrowserRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val NAME = "browser"
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        val url = uri.getQueryParameter("url")?.let { Uri.parse(it) }
        val opened = if (url != null && (url.scheme == "http" || url.scheme == "https")) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        } else false
        flag.value = opened
        if (context is StartUpActivity) {
            context.finish()
        }
    }
}
