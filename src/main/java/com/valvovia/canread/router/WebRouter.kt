/*
 * Handles the "web" route. It reads the encoded target from the url parameter and opens it in
 * WebActivity with "from" added. It reports failure for a missing, unparseable or non-http(s)
 * target.
 */
package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.canread.web.WebActivity
import ext.addParamUri

class WebRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }
    companion object {
        const val NAME = "web"
        const val URL = "url"
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        val url = uri.getQueryParameter(URL)
        if (url != null && url.isNotEmpty()) {
            val data = try {
                Uri.parse(url)
            } catch (e: Exception) {
                null
            }
            if (data == null || !(data.scheme == "http" || data.scheme == "https")) {
                flag.value = false
            } else {
                WebActivity.start(context, data.let { it.toString().addParamUri("from", from).toString() })
                flag.value = true
            }

        } else {
            flag.value = false
        }

        // Runs on success and failure alike, so a StartUpActivity caller is finished even when
        // nothing opened.
        if (context is StartUpActivity) {
            context.finish()
        }
    }

}
