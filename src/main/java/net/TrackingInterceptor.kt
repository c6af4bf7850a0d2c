/*
 * An OkHttp interceptor that times each request through the rest of the chain and sends Trackers
 * an ApmRecord holding the path, the duration and an adjusted start time.
 */
package net

import com.valvovia.canread.net.ApmRecord
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import okhttp3.Interceptor
import okhttp3.Response

class TrackingInterceptor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The timing covers everything after this interceptor, including network time. If proceed
        // throws, nothing is tracked.
        val start = System.currentTimeMillis()

        val response = chain.proceed(chain.request())

        val spentTime = System.currentTimeMillis() - start

        // Requests to the log upload endpoint are not tracked
        if (!response.request.url.pathSegments.joinToString(separator = "/")
                .contains("log/upload")
        ) {
            // Path segments are joined with a slash, so /api/book/detail becomes api/book/detail.
            // The start time is shifted by CanreadConfig's timeDifference before it is sent.
            Trackers.sendTrackData(
                ApmRecord(
                    response.request.url.pathSegments.joinToString(separator = "/"),
                    spentTime,
                    start - CanreadConfig.instance.timeDifference,
                )
            )
        }
        return response
    }
}
