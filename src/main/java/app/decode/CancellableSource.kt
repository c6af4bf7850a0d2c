package app.decode

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CancellableContinuation

import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * Wraps a source whose reading thread is interrupted when the continuation is cancelled.
 */
class CancellableSource(
    continuation: CancellableContinuation<*>,
    delegate: Source,
) : ForwardingSource(delegate), (Throwable?) -> Unit {

    /**
     * Cancellation interrupts at once only when INTERRUPTIBLE. When UNINTERRUPTIBLE it is parked
     * as PENDING and delivered at the next switch to interruptible.
     */
    companion object {
        private const val INTERRUPTIBLE = 0
        private const val UNINTERRUPTIBLE = 1
        private const val COMPLETED = 2
        private const val PENDING = 3
        private const val INTERRUPTING = 4
        private const val INTERRUPTED = 5
    }

    /**
     * Starts UNINTERRUPTIBLE so a cancellation that arrives during registration is deferred rather
     * than delivered.
     */
    private val state = AtomicInteger(UNINTERRUPTIBLE)
    /**
     * The constructing thread is the one interrupted, so the source must be built on the thread
     * that reads it.
     */
    private val thread = Thread.currentThread()

    init {
        // Get notified when the continuation is cancelled.
        continuation.invokeOnCancellation(this)
        // A cancellation may already have moved the state on while registering.
        loop@ while (true) {
            when (val old = state.get()) {
                UNINTERRUPTIBLE -> {
                    if (state.compareAndSet(old, UNINTERRUPTIBLE)) break@loop
                }

                PENDING,
                INTERRUPTING,
                INTERRUPTED,
                -> break@loop

                else -> illegalState(old)
            }
        }
    }

    /**
     * Reads run UNINTERRUPTIBLE, so a cancellation during a read is deferred and delivered once
     * the read returns.
     */
    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            setInterruptible(false)
            return super.read(sink, byteCount)
        } finally {
            setInterruptible(true)
        }
    }

    fun setInterruptible(interruptible: Boolean) {
        while (true) {
            val old = state.get()
            when (old) {
                INTERRUPTIBLE,
                UNINTERRUPTIBLE,
                -> {
                    val new = if (interruptible) {
                        INTERRUPTIBLE
                    } else {
                        UNINTERRUPTIBLE
                    }
                    if (!state.compareAndSet(old, new)) continue
                    return
                }

                PENDING -> {
                    // Deliver the deferred interrupt.
                    if (state.compareAndSet(old, INTERRUPTING)) {
                        thread.interrupt()
                        // No need for CAS because we won't interleave with a writer.
                        state.set(INTERRUPTED)
                        return
                    }
                }

                INTERRUPTING -> {
                    // Let the thread interrupt complete.
                    continue
                }

                // State stays INTERRUPTED, so each later call clears the calling thread's
                // interrupt flag.
                INTERRUPTED -> {
                    // Clear the interrupts
                    Thread.interrupted()
                    return
                }

                else -> illegalState(old)
            }
        }
    }

    /**
     * Cancellation callback. It may run on another thread, hence the CAS loops; repeated or late
     * calls do nothing.
     */
    override fun invoke(cause: Throwable?) {
        while (true) {
            val old = state.get()
            when (old) {
                INTERRUPTIBLE -> {
                    if (!state.compareAndSet(old, INTERRUPTING)) continue
                    thread.interrupt()
                    // No need for CAS because we won't interleave with a writer.
                    state.set(INTERRUPTED)
                    return
                }

                UNINTERRUPTIBLE -> {
                    // Defer the interrupt until the thread becomes interruptible.
                    if (!state.compareAndSet(old, PENDING)) continue
                    return
                }

                COMPLETED, PENDING, INTERRUPTING, INTERRUPTED -> return
                else -> illegalState(old)
            }
        }
    }

    /**
     * Called when decoding ends. It drops a pending interrupt so it is never delivered, and clears
     * one already delivered.
     */
    fun markComplete() {
        while (true) {
            val old = state.get()
            when (old) {
                INTERRUPTIBLE,
                PENDING,
                -> {
                    if (!state.compareAndSet(old, COMPLETED)) continue
                    return
                }

                INTERRUPTING -> {
                    // Let the thread interrupt complete and then wipe it.
                    continue
                }

                INTERRUPTED -> {
                    // Clear the interrupts
                    Thread.interrupted()
                    return
                }

                else -> illegalState(old)
            }
        }
    }

    fun illegalState(state: Int): Nothing {
        throw IllegalStateException("Illegal state: $state")
    }
}
