package com.valvovia.readbook.pipeline

import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.data.entities.ChapterInfo
import com.valvovia.storage.CacheManager
import com.valvovia.user.LoginStorage
import com.valvovia.util.CryptUtils
import com.valvovia.util.ToastHelper
import com.valvovia.util.readFileText
import com.welbefen.util.ext.ListTypeOf
import com.welbefen.util.ext.getGson
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger
import okio.buffer
import okio.sink

object BookDiskHelp {

    private val cacheRoot: File = CacheManager.getExternalCacheDirOrDefault()

    private var userId = -1L

    fun setUserId(id: Long) {
        userId = id
    }

    private fun getContentDir(): File {
        return getUserSubDir("content")
    }

    /**
     * Returns 0 when the file is missing; otherwise whole seconds, truncated, so 12999 ms gives
     * 12.
     */
    fun getLastModifiedSeconds(fileName: String): Long {
        val file = File(getContentDir(), fileName)
        return if (file.exists()) file.lastModified() / 1000 else 0L
    }

    fun readDecryptedContent(fileName: String): String? {
        val file = File(getContentDir(), fileName)
        if (!file.exists()) return null

        val encrypted = try {
            readFileText(file)
        } catch (e: Exception) {
            return null
        }
        // An empty file is treated the same as a missing one.
        if (encrypted.isEmpty()) return null
        val decrypted = CryptUtils.decrypt(encrypted)
        // Deleting the file makes later reads return null and hasContent return false, until the
        // content is saved again.
        if (decrypted == null) {
            // 解密失败,删除文件
            file.delete()
        }
        return decrypted
    }

    ///////// chapter list ////////////

    private fun getChapterDir(): File {
        return getUserSubDir("chapter")
    }

    fun readChapterList(fileName: String): List<Chapter>? {
        val file = File(getChapterDir(), fileName)
        if (!file.exists()) return null
        
        return try {
            val text = readFileText(file)
            if (text.isEmpty()) null else {
                runCatching {
                    // The safe cast yields null if the JSON is not a list. Parse errors are
                    // printed and also give null.
                    getGson().fromJson<Any?>(text, ListTypeOf(Chapter::class.java)) as? List<Chapter>
                }.onFailure{
                    it.printStackTrace()
                }.getOrNull()
            }
        } catch (e: Exception) {
            null
        }
    }


    ///////// chapter info ////////////


    fun readChapterInfo(fileName: String): ChapterInfo? {
        // Chapter info is stored in the content directory, so its file names share a namespace
        // with chapter content files.
        val file = File(getContentDir(), fileName)
        if (!file.exists()) return null
        
        return try {
            val text = readFileText(file)
            if (text.isEmpty()) null
            else getGson().fromJson(text, ChapterInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    ///////// File Operations ////////////

    private fun getUserSubDir(name: String): File {
        // The uid is read from LoginStorage once and then cached. Only updateUserId changes it,
        // which moves all later reads and writes under the new uid's directory.
        if (userId < 0) {
            userId = LoginStorage.uid
        }
        // Layout is cacheRoot/<uid>/<name>.
        val dir = File(File(cacheRoot, userId.toString()), name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    private fun getDirFile(dir: File, fileName: String): File {
        val file = File(dir, fileName)
        if (!file.exists()) {
            try {
                if (dir.exists()) {
                    file.createNewFile()
                } else if (dir.mkdirs()) {
                    file.createNewFile()
                }
            } catch (e: Exception) {
                MainScope().launch {
                    ToastHelper.showLong("create cache dir failed, space may not enough")
                }
                Logger.e("BookHelp", "Create file failed: $e")
            }
        }
        return file
    }

    fun hasContent(fileName: String): Boolean {
        val file = File(getContentDir(), fileName)
        // A zero-length file counts as having no content.
        return file.exists() && file.length() > 0
    }

    fun saveChapterContent(fileName: String, content: String) {
        val encrypted = CryptUtils.encrypt(content)
        // On encryption failure nothing is written, and any existing file is left as it was.
        if (encrypted == null) {
            Logger.f("CryptUtils.encryptLocal fail")
            return
        }
        val file = getDirFile(getContentDir(), fileName)
        if (file.exists()) {
            writeFile(file, encrypted, "chapter content")
        }
    }

    fun saveChapterList(fileName: String, chapterList: List<Chapter>?) {
        if (chapterList == null) return
        val file = getDirFile(getChapterDir(), fileName)
        if (file.exists()) {
            val content = getGson().toJson(chapterList)
            writeFile(file, content, "chapter list")
        }
    }

    fun saveChapterInfo(fileName: String, model: ChapterInfo?) {
        if (model == null) return
        val file = getDirFile(getContentDir(), fileName)
        if (file.exists()) {
            val content = getGson().toJson(model)
            writeFile(file, content, "chapter content")
        }
    }

    fun updateUserId(uid: Long) {
        userId = uid
    }

    private fun writeFile(file: File, content: String, typeTip: String) {
        try {
            // The sink is opened without append, so each save replaces the whole file.
            file.sink().buffer().use { sink ->
                sink.writeUtf8(content).flush()
            }
        } catch (e: Exception) {
            Logger.e("BookHelp", "Write file failed: $e")
            MainScope().launch {
                // Running out of space is detected from the exception message text.
                if (e.message?.contains("ENOSPC") == true) {
                    ToastHelper.showLong("There is no space to cache $typeTip")
                } else {
                    ToastHelper.showLong("Cache $typeTip failed: $e")
                }
            }
        }
    }
}
