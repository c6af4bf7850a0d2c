package logcore

/** Settings of the native file logger that LogComponent hands to logging.Logger. */
class LogConfig {
    var appName: String = ""
    var cacheDir: String = ""
    var logDir: String = ""
    var debugMode: Boolean = false
    var logTag: String = ""
    var maxFileSize: Long = 0L
    var level: Int = 0
}
