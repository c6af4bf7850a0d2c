/*
 * Holds the shared constants for load phases, ad states and ad types, plus a test-mode flag and an
 * init-success flag that subclasses set through init, initFailed and initSuccess.
 */
package com.cymeren.adsbox.base

import android.content.Context
import android.util.Log
import com.cymeren.adsbox.base.cakllback.AdInitCallback

abstract class BaseAdsBox(val tag: String) {
    companion object {
        const val LOAD_START = 0
        const val LOADING = 1
        const val LOAD_DONE = 2

        /**
         * STATE_INIT, STATE_LOADING and STATE_LOADED reuse the values 0, 1 and 2 of the load
         * phases, so one atomic state can hold either set.
         */
        const val STATE_NONE = -1
        const val STATE_INIT = 0
        const val STATE_LOADING = 1
        const val STATE_LOADED = 2
        const val STATE_TO_SHOW = 3
        const val STATE_SHOWING = 4

        const val TYPE_REWARD = 1
        const val TYPE_OPEN = 2
        const val TYPE_BANNER = 3
        const val TYPE_NATIVE = 4
        const val TYPE_INTER = 5

        const val httpTimeoutMillis = 20 * 1000
    }

    open var isTest = false

    @JvmName("testMode")
    fun isTest() = isTest

    /**
     * Starts true, so isInitSuccess reports success until initFailed is called.
     */
    private var isInitOk = true

    open val isInitSuccess: Boolean get() = isInitOk

    @JvmName("initSucceeded")
    fun isInitSuccess() = isInitSuccess

    open fun init(context: Context, projectId: String = "", isTest: Boolean = true, callback: AdInitCallback? = null) {
        this.isTest = isTest
    }

    fun initFailed(msg: String?) {
        isInitOk = false
        Log.d(tag, "initFailed：$msg")
    }

    fun initSuccess() {
        isInitOk = true
        Log.d(tag, "initSuccess")
    }
}
