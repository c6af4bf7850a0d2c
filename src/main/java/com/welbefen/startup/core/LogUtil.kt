package com.welbefen.startup.core

import android.util.Log

object LogUtil {
    private const val TAG: String = "SWStartup"
    // 日志级别定义
    enum class LogLevel {
        NONE, DEBUG, INFO, ERROR
    }
    // 默认日志级别
    var logLevel: LogLevel = LogLevel.ERROR
    fun logDebug(msg: String, throwable: Throwable? = null) {
        // 检查当前设置的日志级别，是否允许输出 DEBUG 级别的日志
        // LogLevel.DEBUG.ordinal 为 1，如果当前 logLevel.ordinal 大于等于这个值才输出
        // 例如 logLevel 为 INFO(2) 或 ERROR(3) 时会输出，NONE(0) 则不输出
        if (logLevel.ordinal >= LogLevel.DEBUG.ordinal) {
            Log.d(TAG, msg, throwable)
        }
    }

    fun logError(msg: String, throwable: Throwable? = null) {
        // Only ERROR has this ordinal, so DEBUG and INFO settings drop error messages.
        if (logLevel.ordinal >= LogLevel.ERROR.ordinal) {
            Log.e(TAG, msg, throwable)
        }
    }

    fun logInfo(msg: String, throwable: Throwable? = null) {
        // INFO and ERROR pass this check; DEBUG and NONE suppress info messages.
        if (logLevel.ordinal >= LogLevel.INFO.ordinal) {
            Log.i(TAG, msg, throwable)
        }
    }
}
