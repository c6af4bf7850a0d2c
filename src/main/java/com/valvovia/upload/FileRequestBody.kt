/*
 * Wraps another OkHttp request body and reports upload progress while it is written. writeTo
 * routes the delegate's bytes through a ProgressSink, which counts them. It posts a callback to
 * the main thread at most every 200 ms, and also when the count reaches the total. The callback
 * gets bytes written, total length, fraction and bytes per second.
 */
package com.valvovia.upload

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class FileRequestBody(
    private val requestBody: RequestBody,
    private val progressLis: ((Long, Long, Float, Long) -> Unit)?
): RequestBody() {

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var sink: BufferedSink? = null

    inner class ProgressSink(sink: Sink): ForwardingSink(sink) {
        //累计写入字节数
        var bytesWritten: Long = 0
        //总字节长度，避免多次调用contentLength()方法
        var contentLength: Long = 0
        //广播刷新间隔(ms)
        private val refresh_time: Long = 200
        var lastUpdateTime: Long = 0
        var lastBytesWritten: Long = 0

        // Bytes since the last update per elapsed second; less than a second counts as one.
        private fun getSpeed(curTime: Long): Long {
            val seconds = when((curTime - lastUpdateTime) / 1000) {
                0L -> 1L
                else -> (curTime - lastUpdateTime) / 1000
            }
            // Example: 60000 bytes in 300 ms gives seconds 1 and speed 60000; 500000 bytes in 2500
            // ms gives seconds 2 and speed 250000.
            return (bytesWritten - lastBytesWritten) / seconds
        }

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            // The length is fetched on the first write and cached; a real length of 0 is simply
            // read again on each write.
            if (0L == contentLength) {
                contentLength = this@FileRequestBody.contentLength()
            }
            bytesWritten += byteCount
            val curTime = System.currentTimeMillis()
            if (curTime - lastUpdateTime >= refresh_time || bytesWritten == contentLength) {
                val speed = getSpeed(curTime)
                // Copy the count now, because the posted block runs later on the main thread while
                // further writes keep raising bytesWritten.
                val written = bytesWritten
                handler.post {
                    progressLis?.invoke(
                        written,
                        contentLength,
                        written * 1.0f / contentLength,
                        speed
                    )
                }
                // Resetting the window here makes the next speed cover only bytes written after
                // this report.
                lastUpdateTime = System.currentTimeMillis()
                lastBytesWritten = bytesWritten
            }
        }
    }

    private fun wrapSink(sink: Sink) : Sink {
        return ProgressSink(sink)
    }

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }


    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val wrapSink = wrapSink(sink)
        val bufferedSink = wrapSink.buffer()
        requestBody.writeTo(bufferedSink)
        // Flushing pushes the last buffered bytes through ProgressSink before returning, so they
        // are sent and counted.
        bufferedSink.flush()
        this.sink = bufferedSink
    }

    companion object

}
