/*
 * Base for routers. Each subclass supplies a tag and a handle method that reports through a
 * MutableLiveData. parseCommonParam fills the shared query fields, and madeRoute builds a URI from
 * the tag and runs handle on it.
 */
package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.welbefen.util.ProguardDefense

abstract class RouteBase : ProguardDefense {
    var routeList = arrayOf<String>()
    var checkTags = arrayOf<String>()
    /**
     * These fields can be written only by parseCommonParam, so they keep their initial values
     * until it runs.
     */
    var tabName = ""
        private set
    var from = ""
        private set
    var channel = ""
        private set
    var mallId = ""
        private set
    var tabId = ""
        private set
    var source = ""
        private set
    abstract fun getTag(): String
    abstract fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean = false)
    open fun parseCommonParam(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean = false) {
        tabName = uri.getQueryParameter("tabName") ?: ""
        // Only from defaults to "scheme" when absent; the other fields default to an empty string.
        from = uri.getQueryParameter("from") ?: "scheme"
        source = uri.getQueryParameter("source") ?: ""
        channel = uri.getQueryParameter("channel") ?: ""
        mallId = uri.getQueryParameter("mallId") ?: ""
        tabId = uri.getQueryParameter("tabId") ?: ""
    }

    open fun madeRoute(context: Context): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        val uri = Uri.parse(RouterHandler.buildRouteUri(getTag()))
        // isPreRoute is passed as true here, unlike the default false. The returned LiveData
        // receives whatever handle posts to it.
        handle(context, uri, result, true)
        return result
    }
}
