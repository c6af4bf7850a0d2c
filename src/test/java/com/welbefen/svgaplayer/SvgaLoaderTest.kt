/*
 * Enqueues the loading.svga asset into an SVGAImageView twice through the context's svgaLoader.
 * The first request is awaited by spinning the main looper until the view has a drawable. The
 * second must already have one when enqueue returns, holding the same decoded entity.
 */
package com.welbefen.svgaplayer

import android.app.Application
import android.os.Looper
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.welbefen.svgaplayer.request.SvgaRequest
import com.welbefen.svgaplayer.util.assetUri
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SvgaLoaderTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Enqueues the loading animation into a laid-out view, as the loading widgets do. */
    private fun enqueueLoading(): SVGAImageView {
        val view = SVGAImageView(context).apply { layout(0, 0, 44, 44) }
        context.svgaLoader.enqueue(
            SvgaRequest.Builder(context).data(assetUri("svga/loading.svga")).target(view).build()
        )
        return view
    }

    @Test
    fun assetMovieReachesTheViewThenComesFromTheMemoryCache() {
        val first = enqueueLoading()
        val deadline = System.currentTimeMillis() + 10_000
        while (first.drawable == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The cast fails the test if the wait timed out and the drawable is still null.
        val decoded = first.drawable as SVGADrawable

        // A memory-cache hit completes at once on the main thread, with the same entity.
        val second = enqueueLoading()
        val cached = second.drawable as? SVGADrawable
        assertNotNull("second request not served from the memory cache", cached)
        // assertSame demands the very same videoItem object, not an equal copy.
        assertSame(decoded.videoItem, cached!!.videoItem)
    }
}
