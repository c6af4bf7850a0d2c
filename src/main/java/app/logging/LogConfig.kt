/*
 * Global switch and sink for AppLog. Logging starts disabled, with Logcat as the default sink.
 */
package app.logging

object LogConfig {
    var logger: Logger? = LogcatLogger()  // 默认实现
    var enabled: Boolean = false
}
