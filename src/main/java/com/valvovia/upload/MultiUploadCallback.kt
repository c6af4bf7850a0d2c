/*
 * Uploads files in sequence: each result is stored and starts the next file, while each file's
 * progress is added into one total for the caller's listener.
 */
package com.valvovia.upload

class MultiUploadCallback(private val results: ArrayList<UploadResult>,
                          private val paths: Array<String>,
                          private val onRequestBack: (result: List<UploadResult>) -> Unit,
                          private val uploadType: UploadType,
                          private val listener: ((currentSize: Long, totalSize: Long, percent: Float, kb: Long) -> Unit)?,
                          private val totalLength: Long) : (UploadResult) -> Unit {
    /**
     * Starts at -1 so the first pre-increment selects paths[0].
     */
    var index: Int = -1

    var lastSum = 0L
    var totalSum = 0L

    // 汇总所有文件的上传进度
    val totalListener = { currentSize: Long, _: Long, _: Float, kb: Long ->
        totalSum += currentSize - lastSum
        totalSum.let {
            listener?.invoke(it, totalLength, (it.toFloat() / totalLength.toFloat() * 100F), kb)
        }
        lastSum = currentSize
    }

    override fun invoke(result: UploadResult) {
        onResult(result)
    }

    fun onResult(result: UploadResult) {
        results.add(result)
        // Ends early on a result without a URL, passing back the partial list.
        if (results.size == paths.size || !result.hasUrl()) {
            onRequestBack.invoke(results)
        } else {
            uploadType.uploadNext(paths[++index], this, totalListener)
            lastSum = 0L
        }
    }
}
