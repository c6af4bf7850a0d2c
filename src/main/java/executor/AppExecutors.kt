package executor

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.function.Supplier

/** The app's shared background executors, each created on first use. */
object AppExecutors {

    private val ioPool: Executor by lazy { Executors.newCachedThreadPool() }

    private val backgroundPool: Executor by lazy { Executors.newSingleThreadExecutor() }

    /** Disk and network work. */
    val io = Supplier { ioPool }

    /** Short background jobs, one at a time. */
    val background = Supplier { backgroundPool }

    val instance get() = io
}
