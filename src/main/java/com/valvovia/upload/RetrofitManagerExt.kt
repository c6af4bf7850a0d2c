/*
 * Adds two file-upload calls to RetrofitManager that send through a progress-reporting body.
 * uploadAsync posts a multipart form of the given fields plus a "file" part and hands an
 * UploadResult to a callback. uploadSync returns the result directly and sends the bare file body,
 * using only the product and sufix entries of the map.
 */
package com.valvovia.upload

import com.welbefen.network.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

fun RetrofitManager.uploadAsync(host: String,
                                url: String,
                                param: Map<String, String>,
                                file: File,
                                onRequestBack: (r: UploadResult) -> Unit,
                                progressLis: ((Long, Long, Float, Long) -> Unit)?) {

    // asRequestBody uses the file's length as content length, which FileRequestBody divides by for
    // the progress fraction; no media type is set.
    val fileRequest = file.asRequestBody(null)
    val fileRequestBody = FileRequestBody(fileRequest, progressLis)

    val multipartBody: MultipartBody
    // Both branches end with the same file part; the loop only adds one form field per map entry
    // before it.
    if(param.isNotEmpty()) {
        val builder = MultipartBody.Builder().setType("multipart/form-data".toMediaType())
        param.forEach {
            builder.addFormDataPart(it.key, it.value)
        }
        multipartBody = builder.addFormDataPart("file", file.name, fileRequestBody)
                    .build()
    } else {
        multipartBody = MultipartBody.Builder().setType("multipart/form-data".toMediaType())
            .addFormDataPart("file", file.name, fileRequestBody)
            .build()
    }
    // A null success result calls back nothing; a caught error calls back with null data and the
    // error set.
    this.requestWithCallbacks(UploadApi::class.java,
        {
            it.uploadFile(url, multipartBody)
        },  onStart = null,
            onAfter = null, onSuccess = {  result ->
            result?.let { i ->
                onRequestBack(UploadResult(i.data))
            }
        },  onFailure = null, onCatchError = {
                val r = UploadResult(null)
                r.error = it
                onRequestBack(r)
            }, null, hostKey = host, null, null, false
    )
}

fun RetrofitManager.uploadSync(host: String,
                                url: String,
                                param: Map<String, String>,
                                file: File,
                                progressLis: ((Long, Long, Float, Long) -> Unit)?) : UploadResult {

    val fileRequest = file.asRequestBody(null)
    val fileRequestBody = FileRequestBody(fileRequest, progressLis)
    val product: String = param.get("product")?: ""
    val sufix: String = param.get("sufix")?: ""
    // A null from requestForResult is replaced by an UploadResult with no data, so a result is
    // always returned.
    return this.requestForResult(UploadApi::class.java,
    {
        // Both product and sufix must be non-blank to use the four-argument upload; otherwise only
        // the body is sent.
        if(product.isNotBlank() && sufix.isNotBlank()) {
            it.uploadFile(url, fileRequestBody, product, sufix)
        } else {
            it.uploadFile(url, fileRequestBody)
        }
    }, { result ->
            UploadResult(result.data)
    } , null, null, null, {
            UploadResult(null).apply { error = it }
    }, host, null, {
            true
    }, false) ?: UploadResult(null)
}
