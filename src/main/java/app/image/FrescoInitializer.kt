/*
 * Builds Fresco's image pipeline configuration and installs it once. Network loads go through the
 * app's shared OkHttp client. Bitmaps are held in a memory cache sized by
 * BitmapMemoryCacheParamsSupplier. Disk storage is split between a main and a small-image cache,
 * both under the app's cache directory. Memory pressure reaches the pipeline through a
 * MemoryTrimmableRegistryImpl that the builder registers with the Context.
 */
package app.image

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import com.valvovia.common.OkHttpManager
import com.valvovia.storage.CacheManager
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import java.io.File

object FrescoInitializer {

    /**
     * Fresco has to be initialized before any drawee view or pipeline call, so this runs once with
     * the full config. It runs without Fresco's native code (Java memory chunks and transcoder),
     * which the JVM host lacks.
     */
    fun initialize(context: Context) {
        // The null argument leaves Fresco's drawee settings at their defaults.
        Fresco.initialize(context, buildMainConfig(context).build(), null, false)
    }

    private fun buildMainConfig(context: Context): ImagePipelineConfig.Builder {
        // Registering the registry as component callbacks is what delivers system trim and
        // low-memory signals to Fresco's caches.
        val trimmableRegistry = MemoryTrimmableRegistryImpl().apply {
            context.registerComponentCallbacks(this)
        }
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return OkHttpImagePipelineConfigFactory
            .newBuilder(context, OkHttpManager.client)
            .setBitmapMemoryCacheParamsSupplier(
                BitmapMemoryCacheParamsSupplier(activityManager)
            )
            .setBitmapsConfig(Bitmap.Config.RGB_565)
            .setDownsampleEnabled(true)
            .setExecutorSupplier(DefaultExecutorSupplier())
            .setMainDiskCacheConfig(buildMainDiskCacheConfig(context))
            .setSmallImageDiskCacheConfig(buildSmallDiskCacheConfig(context))
            .setMemoryTrimmableRegistry(trimmableRegistry)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
    }

    /**
     * Creates the imageCache subdirectory up front. The cache may grow to 40 MiB, shrinks to 20
     * MiB when disk space is low and to 10 MiB when it is very low.
     */
    private fun buildMainDiskCacheConfig(context: Context): DiskCacheConfig {
        val cacheDirectory = CacheManager.instance.getExternalCacheDirOrDefault()
        val cacheDirectoryName = "imageCache"
        val directory = File(cacheDirectory, cacheDirectoryName)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryPath(cacheDirectory)
            .setBaseDirectoryName(cacheDirectoryName)
            .setMaxCacheSize((40 * 1024 * 1024).toLong())
            .setMaxCacheSizeOnLowDiskSpace((20 * 1024 * 1024).toLong())
            .setMaxCacheSizeOnVeryLowDiskSpace((10 * 1024 * 1024).toLong())
            .setVersion(0)
            .build()
    }

    /**
     * Uses the same size limits as the main cache but a separate imageCacheSmall directory, so
     * each cache has its own budget.
     */
    private fun buildSmallDiskCacheConfig(context: Context): DiskCacheConfig {
        val cacheDirectory = CacheManager.instance.getExternalCacheDirOrDefault()
        val cacheDirectoryName = "imageCacheSmall"
        val directory = File(cacheDirectory, cacheDirectoryName)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryPath(cacheDirectory)
            .setBaseDirectoryName(cacheDirectoryName)
            .setMaxCacheSize((40 * 1024 * 1024).toLong())
            .setMaxCacheSizeOnLowDiskSpace((20 * 1024 * 1024).toLong())
            .setMaxCacheSizeOnVeryLowDiskSpace((10 * 1024 * 1024).toLong())
            .setVersion(0)
            .build()
    }
}
