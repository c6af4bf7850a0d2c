/*
 * Routes each executor role that Fresco asks for to one of two shared app pools. Disk reads, disk
 * writes, thumbnails and general background work go to the io pool. Decoding and lightweight tasks
 * go to the background pool. The scheduled service is separate from both pools.
 */
package app.image

import com.facebook.imagepipeline.core.ExecutorSupplier
import executor.AppExecutors
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class DefaultExecutorSupplier : ExecutorSupplier {
    /**
     * The io and background pools are each fetched twice, so several roles share one underlying
     * executor.
     */
    var ioExecutor: Executor
    var decodeExecutor: Executor
    var backgroundExecutor: Executor
    var lightweightExecutor: Executor

    init {
        ioExecutor = AppExecutors.io.get()
        decodeExecutor = AppExecutors.background.get()
        backgroundExecutor = AppExecutors.io.get()
        lightweightExecutor = AppExecutors.background.get()
    }

    override fun forBackgroundTasks(): Executor = backgroundExecutor
    override fun forDecode(): Executor = decodeExecutor
    override fun forLightweightBackgroundTasks(): Executor = lightweightExecutor
    override fun forLocalStorageRead(): Executor = ioExecutor
    override fun forLocalStorageWrite(): Executor = ioExecutor
    override fun forThumbnailProducer(): Executor = ioExecutor
    override fun scheduledExecutorServiceForBackgroundTasks(): ScheduledExecutorService {
        // Each call builds a new three-thread scheduled pool rather than returning a shared one.
        return Executors.newScheduledThreadPool(3)
    }
}
