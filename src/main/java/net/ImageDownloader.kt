/*
 * Saves a remote image to a given file through Fresco. download prepares the target file, requests
 * the decoded image from the pipeline and subscribes a DownloadSubscriber on the io executor. When
 * a result arrives, the subscriber finds the encoded copy in Fresco's main disk cache and copies
 * it into the target file. It then calls the listener's onSuccess, or onFailed if any step falls
 * short.
 */
package net

import com.blankj.utilcode.util.FileUtils
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import executor.AppExecutors
import java.io.File
import java.io.IOException

/**
 * onFailureImpl reports failure directly, without looking at the cache.
 */
class DownloadSubscriber(val url: String, val file: File, val listener: DownloadCallback?) : BaseDataSubscriber<CloseableReference<CloseableImage?>?>() {
    override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage?>?>) {
        val result = dataSource.result
        // A null result means the source holds no image, and control falls through to onFailed.
        if (result != null) {
            // The decoded bitmap itself is not used, so its reference is closed at once; only the
            // encoded file on disk is copied.
            CloseableReference.closeSafely(result)
            // Derives the encoded cache key from a request built on the same URL as download's
            // fetch, so both point at one disk cache entry.
            val imageRequest = ImageRequest.fromUri(url)!!
            val imagePipelineFactory = Fresco.getImagePipelineFactory()
            val cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null,)
            // getResource gives null when nothing is stored under the key, and the is check below
            // then fails.
            val resource = imagePipelineFactory.mainFileCache.getResource(cacheKey)
            // Copy the encoded image from Fresco's disk cache to the target file
            if (resource is FileBinaryResource) {
                val cachedFile = resource.file
                try {
                    FileUtils.copy(cachedFile, file)
                    listener?.onSuccess(file)
                    return
                } catch (e: IOException) {
                    // A failed copy is only logged, and control then falls through to onFailed.
                    e.printStackTrace()
                }
            }
        }
        // Reached when there is no result, no file-backed cache entry, or the copy threw.
        listener?.onFailed(url)
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage?>?>) {
        listener?.onFailed(url)
    }
}

object ImageDownloader {

    fun download(url: String, file: File, listener: DownloadCallback?) {
        try {
            // Parent directories and an empty target file are created before fetching. Any
            // exception here reports onFailed and starts no fetch.
            val parentFile = file.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onFailed(url)
            return
        }
        val imageRequest = ImageRequest.fromUri(url)
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null)
        // Callbacks run on the executor from AppExecutors.io, not on the caller's thread.
        dataSource.subscribe(DownloadSubscriber(url, file, listener), AppExecutors.io.get())
    }
}
