/*
 * Provides one lazily built Gson that writes null fields and leaves HTML characters unescaped.
 */
package com.welbefen.isolate.commerce

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object Utils {
    val gson: Gson by lazy {
        GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    }
}
