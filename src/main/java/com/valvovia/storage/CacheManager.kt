/*
 * Locates, measures and clears the app's storage directories. The directory getters prefer
 * external app storage and fall back to internal storage when the external path is null.
 * getCacheSizeText and clearCache each walk the internal cache dir, and the external cache dir
 * only when external storage is mounted. Walking uses computeDirSize and deleteRecursively, and
 * formatSize turns the byte total into a label.
 */
package com.valvovia.storage

import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.Utils
import java.io.File
import java.math.BigDecimal

object CacheManager {
    val instance get() = this

    fun getExternalCacheDirOrDefault(): File {
        // externalCacheDir is null when external storage is unavailable, so the internal cache dir
        // is returned instead.
        return Utils.getApp().externalCacheDir ?: Utils.getApp().cacheDir
    }

    fun getExternalFilesDirOrDefault(path: String): File {
        return Utils.getApp().getExternalFilesDir(path) ?: File(Utils.getApp().filesDir, path)
    }

    fun getTrackCacheDir(): File {
        return getExternalFilesDirOrDefault("trackCache")
    }

    fun getRecorderLogCacheDir(): File {
        return getExternalFilesDirOrDefault("recorderLogCache")
    }

    fun getRecorderLogDir(): File {
        return getExternalFilesDirOrDefault("recorderLog")
    }

    /**
     * 清除应用缓存
     * 包括内部缓存和外部缓存
     *
     * @param context 上下文
     */
    fun clearCache(context: Context) {
        // 清理内部缓存
        deleteRecursively(context.cacheDir)
        // 清理外部缓存
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let { deleteRecursively(it) }
        }
    }

    /**
     * 获取应用缓存大小（格式化后的字符串）
     */
    fun getCacheSizeText(context: Context): String {
        var totalSize = 0L
        // 内部缓存
        totalSize += computeDirSize(context.cacheDir)
        // 外部缓存
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let { totalSize += computeDirSize(it) }
        }
        return formatSize(totalSize)
    }

    /**
     * 递归删除文件或文件夹
     *
     * @param file 要删除的文件或文件夹
     * @return 是否删除成功
     */
    fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            // Children go first because File.delete fails on a non-empty directory; the first
            // failed child stops the walk and returns false, leaving later children in place.
            file.list()?.forEach { child ->
                if (!deleteRecursively(File(file, child))) return false
            }
        }
        // The directory itself is removed as well, so clearCache deletes the cache directories,
        // not just their contents.
        return file.delete()
    }

    /**
     * 计算文件夹大小（所有文件总大小）
     */
    fun computeDirSize(dir: File): Long {
        var size = 0L
        try {
            // listFiles gives null for a plain file or an unreadable dir, which counts as 0; on an
            // exception the size summed so far is returned.
            dir.listFiles()?.forEach { file ->
                size += if (file.isDirectory) {
                    computeDirSize(file)
                } else {
                    file.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * 格式化大小
     * byte -> KB -> MB -> GB
     */
    fun formatSize(size: Long): String {
        // Example: 1536 bytes gives 1.5, shown as 1.50KB; under 1024 bytes shows 0K; 5242880 bytes
        // gives 5.00MB. Building the BigDecimal from the double's string applies HALF_UP to the
        // printed decimal digits.
        val kb = size / 1024.0
        if (kb < 1) return "0K"
        val mb = kb / 1024.0
        if (mb < 1) return "${BigDecimal(kb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}KB"
        val gb = mb / 1024.0
        if (gb < 1) return "${BigDecimal(mb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}MB"
        return "${BigDecimal(gb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}GB"
    }
}
