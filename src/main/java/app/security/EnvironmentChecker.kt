/*
 * Looks up a content provider row keyed by this app's package name. It returns normally only when
 * that row's value parses as true.
 */
package app.security

import android.content.Context
import android.net.Uri

object EnvironmentChecker {
    // Throws unless the security provider reports this package's environment as safe.
    fun checkEnvironment(context: Context) {
        val packageName = context.packageName
        val uri = Uri.parse("content://com.security.env/$packageName")
        // A missing resolver, a missing provider or an empty cursor all leave result unset, which
        // ends in the exception.
        val cursor = context.contentResolver?.query(uri, null, null, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                var result: Boolean? = null
                try {
                    // A missing column or a read failure is swallowed. parseBoolean is true only
                    // for "true" in any case, so null or any other text fails the check.
                    val check = cursor.getString(cursor.getColumnIndex("pkg_name"))
                    result = java.lang.Boolean.parseBoolean(check)
                } catch (e: Exception) {
                } finally {
                    cursor.close()
                }
                if (result == true) {
                    return
                }
            } else {
                cursor.close()
            }
        }
        throw RuntimeException("The current operating environment is not safe, please check it !")
    }
}
