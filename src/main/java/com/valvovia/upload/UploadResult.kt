/*
 * Holds an optional upload URL; null reads as empty and counts as missing.
 */
package com.valvovia.upload

class UploadResult(private val uploadUrl: String?) {
    var error: Exception? = null
    val url: String
        get() = uploadUrl ?: ""

    fun hasUrl(): Boolean = !uploadUrl.isNullOrEmpty()
}
