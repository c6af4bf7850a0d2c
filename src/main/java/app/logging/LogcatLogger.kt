/*
 * Logger that writes each message to Android Logcat at info level.
 */
package app.logging

import android.util.Log

class LogcatLogger : Logger {

    override fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

}
