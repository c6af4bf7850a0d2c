/*
 * Reports how a download ended: the written file on success, or the source URL on failure.
 */
package net

import java.io.File

interface DownloadCallback {

    fun onSuccess(file: File)

    fun onFailed(url: String)
}
