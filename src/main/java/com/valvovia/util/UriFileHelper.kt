package com.valvovia.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Files behind the photo and image pickers: where pictures are kept, the content Uri handed to
 * the camera and the crop, and the local path of a picked Uri.
 */
object UriFileHelper {

    /** A file in the app's pictures folder (its files folder when there is no external storage). */
    fun getPictureFile(name: String): File {
        val app = Utils.getApp()
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(app.filesDir, "pictures")
        dir.mkdirs()
        return File(dir, name)
    }

    /** The content Uri of [file] through the app's FileProvider, or null when it can't share it. */
    fun getFileUri(context: Context, file: File): Uri? = try {
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * The path of a file that [uri] points at: a file Uri's own path, the media column of a content
     * Uri, or else a copy of the content in the cache folder.
     */
    fun getFilePath(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path ?: ""
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && it.moveToFirst()) {
                    val path = it.getString(index)
                    if (!path.isNullOrEmpty() && File(path).canRead()) return path
                }
            }
        } catch (ignored: Exception) {
        }
        var name = "picked_" + System.currentTimeMillis()
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && it.moveToFirst()) it.getString(index)?.let { n -> name = File(n).name }
        }
        val target = File(context.cacheDir, name)
        copyUriToFile(context, uri, target.absolutePath)
        return target.absolutePath
    }

    /**
     * Copies what [uri] holds into the file at [path]; false when nothing could be read. The content
     * is read whole before the file is written, so a Uri of that same file keeps it.
     */
    fun copyUriToFile(context: Context, uri: Uri, path: String): Boolean {
        val input = context.contentResolver.openInputStream(uri) ?: return false
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeBytes(input.use { it.readBytes() })
        return true
    }

    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return File(path).delete()
    }

    /** The system crop screen for [src], writing a square JPEG to [out]. */
    fun buildCropIntent(src: Uri, out: Uri, circle: Boolean): Intent {
        return Intent("com.android.camera.action.CROP")
            .setDataAndType(src, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .putExtra("crop", "true")
            .putExtra("aspectX", 1)
            .putExtra("aspectY", 1)
            .putExtra("circleCrop", circle)
            .putExtra("scale", true)
            .putExtra("return-data", false)
            .putExtra(MediaStore.EXTRA_OUTPUT, out)
            .putExtra("outputFormat", "JPEG")
    }
}
