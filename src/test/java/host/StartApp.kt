package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`):
 * starts the app under Robolectric with the backend replacement up, lets it go its own way from the
 * launcher, and prints each screen it reaches with its visible texts, saving a PNG of each to
 * target/screens where Robolectric's native graphics run. Not a test: Surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val host = AppHost().start()
        val end = System.currentTimeMillis() + (System.getProperty("start.seconds") ?: "20").toLong() * 1000
        var shown = 0
        // Each screen is printed as the app leaves it for the next one, the last when time is up.
        while (System.currentTimeMillis() < end) {
            host.runUntil(end - System.currentTimeMillis()) { host.screens.size > shown + 1 }
            while (shown < host.screens.size - 1) report(host, shown++)
        }
        report(host, shown)
    }

    private fun report(host: AppHost, index: Int) {
        val activity = host.screens[index]
        println("== screen ${index + 1}: ${activity.javaClass.name}")
        host.visibleTexts(activity).forEach { println("   $it") }
        val png = File("target/screens/${index + 1}-${activity.javaClass.simpleName}.png")
        if (host.savePng(activity, png)) println("   (picture: $png)")
    }
}
