/*
 * Each constant pairs an endpoint path with fixed parameters, and every upload goes to
 * RetrofitManager with the shared host value. Single files use uploadAsync with a callback or
 * uploadSync, which returns the result. uploadMultiFile totals the file sizes on the IO
 * dispatcher. It then starts a MultiUploadCallback chain, which calls uploadNext once per file and
 * delivers one list at the end.
 */
package com.valvovia.upload

import com.welbefen.network.RetrofitManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

enum class UploadType(private val url: String,
                      private val param: Map<String, String> = emptyMap()) {
    IMAGE("api/media_upload"),                      // 上传多张图片
    MAINDIAN("api/log/upload", mapOf("type" to "2")), // 上传我的足迹
    VOICE("upload/voice", mapOf("sufix" to "mp3")),   // 上传音频
    VIDEO("upload/media", mapOf("sufix" to "mp4"));   // 上传短视频

    private val host = "appHost"

    fun uploadAsync(path: String,
                    onRequestBack: (result: UploadResult) -> Unit,
                    listener: ((currentSize: Long,
                                totalSize: Long,
                                percent: Float,
                                kb: Long) -> Unit)? = null) {
        RetrofitManager.uploadAsync(host, url, param, File(path), onRequestBack, listener)
    }

    fun uploadSync(path: String,
                   listener: ((currentSize: Long,
                               totalSize: Long,
                               percent: Float,
                               kb: Long) -> Unit)? = null): UploadResult {
        return RetrofitManager.uploadSync(host, url, param, File(path), listener)
    }

    /**
     * Without a scope argument, a new MainScope is created on each call, and the launched block
     * runs on Dispatchers.IO.
     */
    fun uploadMultiFile(onRequestBack: (result: List<UploadResult>) -> Unit,
                        listener: ((currentSize: Long,
                                    totalSize: Long,
                                    percent: Float,
                                    kb: Long) -> Unit)?,
                        paths: Array<String>,
                        coroutineScope: CoroutineScope = MainScope()): Job {

        return coroutineScope.launch(Dispatchers.IO) {
            // This total is the denominator for combined progress. For example, files of 400 and
            // 600 bytes give 1000, so 500 uploaded bytes report 50 percent. A missing file
            // contributes length 0.
            val totalLength = paths.sumOf { file -> File(file).length() }

            // 链式调用多文件上传
            MultiUploadCallback(
                    results = ArrayList(),
                    paths = paths,
                    onRequestBack = onRequestBack,
                    uploadType = this@UploadType,
                    totalLength = totalLength,
                    listener = listener
            ).apply { this@UploadType.uploadNext(paths[++index], this, this.totalListener) }
        }
    }

    /**
     * Starts one file of a chain. Unlike uploadAsync, it has no default listener. Internal
     * visibility keeps it to this module, where MultiUploadCallback calls it.
     */
    internal fun uploadNext(path: String,
                            callback: (result: UploadResult) -> Unit,
                            listener: ((currentSize: Long, totalSize: Long, percent: Float, kb: Long) -> Unit)?) {
        RetrofitManager.uploadAsync(host, url, param, File(path), callback, listener)
    }
}
