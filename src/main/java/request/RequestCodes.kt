package request

import java.util.concurrent.atomic.AtomicInteger

/** Request codes for permission and activity requests, each new one unused before. */
object RequestCodes {

    val permissionRequestCode = 0x100

    private val last = AtomicInteger(permissionRequestCode)

    fun next(): Int = last.incrementAndGet()
}
