/*
 * Sends log lines to LogConfig.logger and drops them while logging is disabled.
 */
package app.logging

object AppLog {
    fun log(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.logger?.log(tag, msg)
    }
}
