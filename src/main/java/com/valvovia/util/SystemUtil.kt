/*
 * Wraps two blankj utilcode calls: the main-process check and the main-thread Handler.
 */
package com.valvovia.util

import android.os.Handler
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.ThreadUtils

object SystemUtil {

    fun isMainProcess(): Boolean = ProcessUtils.isMainProcess()

    fun getMainHandler(): Handler = ThreadUtils.getMainHandler()
}
