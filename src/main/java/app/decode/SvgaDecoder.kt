/*
 * Decodes an animation from a byte source in one of two ways. A zip archive is unpacked into a
 * per-key cache directory and read back from movie.binary as protobuf or from movie.spec as JSON;
 * any other input is inflated in memory and parsed as protobuf. decode runs this blocking work
 * inside suspendCancellableCoroutine, wrapping the source in CancellableSource so that
 * cancellation interrupts the reading thread, and maps interrupt exceptions to
 * CancellationException. ErrorCapturingSource records read failures so decodeSource can rethrow
 * them after the unzip step or before inflating.
 */
package app.decode

import android.content.Context
import android.util.Log

import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.proto.MovieEntity
import com.welbefen.svgaplayer.size.PixelSize
import com.welbefen.svgaplayer.size.Size
import com.welbefen.svgaplayer.util.DiskUtils
import com.welbefen.svgaplayer.util.FileUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

import org.json.JSONObject

class SvgaDecoder(private val context: Context) : Decoder {

    override suspend fun decode(
        source: BufferedSource,
        key: String,
        size: Size,
        options: Options,
    ): DecodeResult {
        // The decode runs synchronously inside this block, so the continuation is resumed before
        // suspendCancellableCoroutine returns.
        return suspendCancellableCoroutine { continuation ->
            val cancellableSource = CancellableSource(continuation, source)
            try {
                continuation.resume(decodeSource(cancellableSource, key, size, options))
            } catch (e: Exception) {
                // An interrupted blocking call means the parent coroutine was cancelled.
                when (e) {
                    is InterruptedException,
                    is InterruptedIOException,
                    -> throw CancellationException(
                        "Blocking call was interrupted due to parent cancellation.",
                    ).initCause(e)

                    else -> throw e
                }
            } finally {
                // Runs on both success and failure; once an interrupt has been delivered,
                // markComplete clears the thread's interrupt flag, and a pending one is dropped,
                // so neither reaches later work on this thread.
                cancellableSource.markComplete()
            }
        }
    }

    /**
     * Accepts every source, whatever the mime type.
     */
    override fun handles(source: BufferedSource, mimeType: String): Boolean {
        return true
    }

    /**
     * The key is used directly as the directory name, so the same key always maps to the same
     * cache directory.
     */
    fun cacheFile(key: String): File {
        return File(DiskUtils.cacheDir(context).path, key)
    }

    fun decodeBinary(cache: File, binary: File, width: Int, height: Int): DecodeResult {
        return FileInputStream(binary).use {
            val entity = MovieEntity.ADAPTER.decode(it)
            DecodeResult(SVGAVideoEntity(entity, cache, width, height), isSampled = false)
        }
    }

    fun decodeJson(cache: File, jsonFile: File, width: Int, height: Int): DecodeResult {
        return FileInputStream(jsonFile).use {
            val bytes = ByteArray(2048)
            var len: Int
            // The whole file is read into memory in 2048-byte chunks, and toString() decodes it
            // with the platform default charset before it is parsed.
            ByteArrayOutputStream().use { baos ->
                while (true) {
                    len = it.read(bytes)
                    if (len == -1) {
                        break
                    }
                    baos.write(bytes, 0, len)
                }
                val jsonObject = JSONObject(baos.toString())
                DecodeResult(SVGAVideoEntity(jsonObject, cache, width, height), isSampled = false)
            }
        }
    }

    fun decodeSource(
        source: Source,
        key: String,
        size: Size,
        options: Options,
    ): DecodeResult {
        val errorCapturingSource = ErrorCapturingSource(source)
        val bufferedSource = errorCapturingSource.buffer()
        val cache: File = cacheFile(key)
        // Sizes that are not PixelSize become 0 x 0; the value here only feeds the log line below.
        val pixelSize = if (size is PixelSize) {
            size
        } else {
            PixelSize(0, 0)
        }
        Log.i("Decoder", "target size: [${pixelSize.width}, ${pixelSize.height}]")
        // Zip input goes through the directory cache; anything else is treated as deflated
        // protobuf.
        if (DiskUtils.isZip(bufferedSource)) {
            if (cache.isDirectory) {
                val files = cache.list()
                // A non-empty directory is treated as an earlier unpack and is decoded without
                // reading the source any further.
                if (files.isNotEmpty()) {
                    // The cached file is fine.
                    return decodeCacheDir(cache, -1, -1)
                }
            }

            try {
                FileUtils.reset(cache)
                // peek() lets the zip stream read ahead without consuming bufferedSource.
                unzip(bufferedSource.peek().inputStream(), cache)
            } catch (e: Throwable) {
                // The partial directory is removed so a later call does not take it for a finished
                // cache.
                cache.deleteRecursively()
                throw e
            }
            // A recorded read error is rethrown here even if the unzip step ended without raising
            // it.
            errorCapturingSource.error?.let { throw it }
            return decodeCacheDir(cache, -1, -1)
        } else {
            errorCapturingSource.error?.let { throw it }
            return decodeInflated(cache, bufferedSource, -1, -1)
        }
    }

    fun decodeInflated(
        cache: File,
        source: BufferedSource,
        width: Int,
        height: Int,
    ): DecodeResult {
        // Everything left in the source is read through peek into one array before inflating;
        // width and height go to the entity as -1.
        val inflate = inflate2(source.peek().readByteArray())
        val entity = MovieEntity.ADAPTER.decode(inflate)
        return DecodeResult(SVGAVideoEntity(entity, cache, width, height), isSampled = false)
    }

    fun decodeCacheDir(cache: File, width: Int, height: Int): DecodeResult {
        if (!FileUtils.isValid(cache)) {
            throw IllegalStateException("Invalidate svga unzip dir, must contain movie.binary or movie.spec file.")
        }
        val movieBinary = File(cache, "movie.binary")
        val movieSpec = File(cache, "movie.spec")
        // When both files exist, movie.binary wins.
        return if (movieBinary.isFile) {
            decodeBinary(cache, movieBinary, width, height)
        } else {
            decodeJson(cache, movieSpec, width, height)
        }
    }

    @Throws(DataFormatException::class)
    fun inflate2(byteArray: ByteArray): ByteArray {
        // Inflater() without nowrap expects zlib-wrapped data.
        val inflater = Inflater()
        inflater.setInput(byteArray, 0, byteArray.size)
        val bufferSize = 2048
        val result = ByteArray(bufferSize)
        val baos = ByteArrayOutputStream()
        return baos.use {
            while (true) {
                // Output is drained 2048 bytes at a time; for 5000 inflated bytes the calls return
                // 2048, 2048, 904, then 0, which ends the loop.
                val count = inflater.inflate(result, 0, bufferSize)
                if (count <= 0) {
                    break
                }
                baos.write(result, 0, count)
            }
            // end() releases the inflater's native memory.
            inflater.end()
            baos.toByteArray()
        }
    }

    fun unzip(inputStream: InputStream, cache: File) {
        ZipInputStream(inputStream).use {
            while (true) {
                val item = it.nextEntry ?: break
                // Skip entries that could escape the cache directory.
                if (item.name.contains("../")) {
                    continue
                }
                // Entries inside folders are skipped, so only top-level files are written, flat,
                // into the cache directory.
                if (item.name.contains("/")) {
                    continue
                }
                val outputFile = File(cache, item.name)
                // An existing file with the same name is overwritten.
                FileOutputStream(outputFile).use { fos ->
                    val buff = ByteArray(2048)
                    while (true) {
                        val readBytes = it.read(buff)
                        if (readBytes <= 0) {
                            break
                        }
                        fos.write(buff, 0, readBytes)
                    }
                }
                // Finishes the current entry before nextEntry moves on.
                it.closeEntry()
            }
        }
    }

    /**
     * Remembers the latest exception from a read while still throwing it, so decodeSource can
     * rethrow it after reads made through peek and streams.
     */
    class ErrorCapturingSource(delegate: Source) : ForwardingSource(delegate) {

        var error: Exception? = null

        override fun read(sink: Buffer, byteCount: Long): Long {
            try {
                return super.read(sink, byteCount)
            } catch (e: Exception) {
                error = e
                throw e
            }
        }
    }
}
