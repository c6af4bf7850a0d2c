package com.welbefen.svgaplayer

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import app.video.VideoCallback
import com.opensource.svgaplayer.SVGAVideoEntity
import com.welbefen.svgaplayer.fetch.UriFetcher
import com.welbefen.svgaplayer.memory.MemoryCacheHolder
import com.welbefen.svgaplayer.memory.RealWeakMemoryCache
import com.welbefen.svgaplayer.memory.StrongMemoryCache
import okhttp3.OkHttpClient

/** Makes the app's one [SvgaLoader] on first use. */
object SvgaLoaderFactory {

    @Volatile
    private var instance: SvgaLoader? = null

    @JvmStatic
    fun getLoader(context: Context): SvgaLoader {
        return instance ?: synchronized(this) {
            instance ?: newLoader(context.applicationContext).also { instance = it }
        }
    }

    @JvmStatic
    fun loader(context: Context): SvgaLoader = getLoader(context)

    /** A memory cache of a quarter of the app's memory class, and a fetcher for uris. */
    private fun newLoader(context: Context): SvgaLoader {
        val weakMemoryCache = RealWeakMemoryCache()
        val maxSize = context.getSystemService(ActivityManager::class.java)!!.memoryClass * 1024 * 1024 / 4
        val strongMemoryCache = StrongMemoryCache(weakMemoryCache, NoReferenceCounter, maxSize, null)
        return RealSvgaLoader(
            context,
            MemoryCacheHolder(strongMemoryCache, weakMemoryCache, NoReferenceCounter),
            listOf(UriFetcher(context, OkHttpClient()) to Uri::class.java),
            EventListener.NONE,
            null,
        )
    }

    /** No entity is pooled or released by count: one evicted from the strong cache goes to the weak one. */
    private object NoReferenceCounter : VideoCallback {
        override fun shouldHandle(videoEntity: SVGAVideoEntity) = false

        override fun onStart(videoEntity: SVGAVideoEntity) {}

        override fun onResult(videoEntity: SVGAVideoEntity, isValid: Boolean) {}
    }
}

/** The app's [SvgaLoader]. */
val Context.svgaLoader: SvgaLoader
    get() = SvgaLoaderFactory.getLoader(this)
