/*
 * Rewrites the host or scheme of an existing okhttp3 HttpUrl in place through reflection on its
 * private fields, which are looked up once when the object is first used. A failed write is only
 * logged and leaves the url unchanged.
 */
package com.welbefen.network

import logging.Logger
import okhttp3.HttpUrl

internal object HttpUrlAccessor {

    private val hostField = HttpUrl::class.java.getDeclaredField("host").apply {
        isAccessible = true
    }

    private val schemeField = HttpUrl::class.java.getDeclaredField("scheme").apply {
        isAccessible = true
    }

    fun setHost(httpUrl: HttpUrl, host: String) {
        try {
            hostField.set(httpUrl, host)
        } catch (e: Exception) {
            Logger.error("please check okhttp3.HttpUrl proguard")
        }
    }

    fun setScheme(httpUrl: HttpUrl, scheme: String) {
        try {
            schemeField.set(httpUrl, scheme)
        } catch (e: Exception) {
            Logger.error("please check okhttp3.HttpUrl proguard")
        }
    }
}
