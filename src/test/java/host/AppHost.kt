package host

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvovia.canread.login.LoginController
import com.valvovia.fanread.EntranceActivity
import com.welbefen.network.BaseModel
import com.welbefen.network.RetrofitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ComponentController
import org.robolectric.shadows.ShadowSystemClock
import server.BackendServer
import java.io.File
import java.time.Duration

/**
 * A user's tap, a while after the last one (the app's click debounce, ClickUtils, drops taps within 500 ms).
 * ClickUtils remembers the last tap for the JVM while each test's clock starts anew, so taps go on from the last test's.
 */
fun tap(view: View) {
    val now = SystemClock.elapsedRealtime()
    ShadowSystemClock.advanceBy(Duration.ofMillis(maxOf(lastTap - now, 0)).plusMinutes(10))
    lastTap = SystemClock.elapsedRealtime()
    view.performClick()
}

private var lastTap = 0L

/** A user's tap on the words [text] where [root] shows them: the nearest clickable view under them takes it. */
fun tap(root: View, text: String) {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var view = find(root) ?: throw AssertionError("\"$text\" is not shown")
    while (!view.isClickable && view.parent is View) view = view.parent as View
    tap(view)
}

/**
 * A user's touch on the words [text] where [root] shows them, as a finger does it: at their centre, through the
 * window's own touch handling. The control under the finger (the topmost clickable view there, which may be the
 * icon under a word) must be shown whole, at a size, inside the window.
 */
fun touch(root: View, text: String) {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text && view.getGlobalVisibleRect(Rect()) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    val at = Rect().also { (find(root) ?: throw AssertionError("\"$text\" is not shown")).getGlobalVisibleRect(it) }
    fun under(view: View): View? {
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        if (!view.isShown || !Rect(place[0], place[1], place[0] + view.width, place[1] + view.height).contains(at.centerX(), at.centerY())) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) under(view.getChildAt(i))?.let { return it }
        return view.takeIf { it.isClickable }
    }
    val control = under(root) ?: throw AssertionError("nothing under \"$text\" takes a touch")
    val window = Rect().also { root.getGlobalVisibleRect(it) }
    val shown = Rect()
    assertTrue("\"$text\" is ${control.width}x${control.height} px", control.width > 0 && control.height > 0)
    assertTrue("\"$text\" is not whole on the screen", control.getGlobalVisibleRect(shown) &&
        shown.width() == control.width && shown.height() == control.height && window.contains(shown))
    val now = SystemClock.elapsedRealtime()
    ShadowSystemClock.advanceBy(Duration.ofMillis(maxOf(lastTap - now, 0)).plusMinutes(10))
    lastTap = SystemClock.elapsedRealtime()
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, (at.centerX() - window.left).toFloat(), (at.centerY() - window.top).toFloat(), 0))
    }
}

/** Runs the main looper, its clock ahead of the real one (the app's delays and retries), until [done]; fails after 30 s. */
fun until(what: String = "the condition", done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done()) {
        assertTrue("waited too long for $what", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** The texts a user sees under [root]: every shown TextView's text, in layout order. */
fun visibleTexts(root: View): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return texts
}

/** The home screen's tab page of type [T]. */
inline fun <reified T> EntranceActivity.tab(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

/**
 * Runs the app as a user's launch does, under Robolectric: the backend replacement is up and the app
 * pointed at it, the manifest's launcher is started, and every activity the app starts is created in
 * turn and kept in [screens].
 */
class AppHost {
    val screens = mutableListOf<Activity>()
    val outside = mutableListOf<Intent>()
    private val controllers = mutableListOf<ActivityController<Activity>>()

    companion object {
        val server: BackendServer by lazy {
            BackendServer().apply {
                start()
                System.setProperty("fanread.server", baseUrl())
                System.setProperty("fanread.rsaPublicKey", publicKeyBase64())
                System.setProperty("fanread.signInStandIn", "true") // stubs/java/standin: Google's and Facebook's sign-in
                System.setProperty("fanread.playBilling", playCatalogue()) // stubs/java/standin: Play Billing, ending purchases unpaid
            }
        }

        fun launcherIntent(): Intent {
            val app = RuntimeEnvironment.getApplication()
            return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        }
    }

    fun start(intent: Intent = launcherIntent()): AppHost {
        server
        open(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        return this
    }

    private fun open(cls: Class<Activity>, intent: Intent) {
        // A singleTask screen that runs already takes the start in onNewIntent, and the screens above it close.
        val running = screens.indexOfLast { it.javaClass == cls && !it.isFinishing }
        val info = if (running < 0) null else screens[running].packageManager.getActivityInfo(screens[running].componentName, 0)
        if (info?.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            while (screens.size > running + 1) {
                screens.removeAt(screens.lastIndex).finish()
                controllers.removeAt(controllers.lastIndex).pause().stop().destroy()
            }
            controllers.last().newIntent(intent)
            // A recreate it posts relaunches with the screen's intent then, the new one where it called setIntent, as Android does.
            ComponentController::class.java.getDeclaredField("intent").apply { isAccessible = true }.set(controllers.last(), screens.last().intent)
            return
        }
        controllers += Robolectric.buildActivity(cls, intent).setup()
        screens += controllers.last().get()
    }

    /** Starts the app and waits for the home screen with the visitor logged in. */
    fun home(): EntranceActivity {
        start()
        runUntil(5_000) { current is EntranceActivity }
        runUntil(20_000) { current is EntranceActivity && LoginController.getLoginState() == LoginController.LOGIN_STATE_VISITOR_SUCCESS }
        assertEquals(LoginController.LOGIN_STATE_VISITOR_SUCCESS, LoginController.getLoginState())
        return current as EntranceActivity
    }

    /** The user goes back: the current screen closes and the one below it comes to the front again. */
    fun back(): Activity {
        val closing = current
        closing.finish()
        controllers.removeAt(controllers.lastIndex).pause().stop().destroy()
        screens.removeAt(screens.lastIndex)
        // A screen started for a result hands it to the one that started it, as the system does.
        try {
            shadowOf(current).receiveResult(closing.intent, shadowOf(closing).resultCode, shadowOf(closing).resultIntent)
        } catch (notForResult: NullPointerException) {
            if (notForResult.message?.startsWith("No intent matches") != true) throw notForResult
        }
        refocus()
        return current
    }

    /** Something covers the current screen a moment (another app, a system dialog) and it comes to the front again. */
    fun refocus() {
        controllers.last().pause().resume()
    }

    /** What the server answers the visitor now, through the app's own API. */
    fun <A, T> ask(api: Class<A>, call: suspend A.(A) -> BaseModel<T>): T? {
        var answer: BaseModel<T>? = null
        RetrofitManager.request(api, call, { answer = it }, { answer = it })
        runUntil(10_000) { answer != null }
        assertEquals(0, answer!!.code)
        return answer!!.data
    }

    /** Lets the main looper and the app's background work run until [done] holds or time is up. */
    fun runUntil(timeoutMs: Long, done: () -> Boolean = { false }): AppHost {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // The main looper's clock keeps pace with the real one, so delayed work and frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Robolectric hands the started screens last first: they are created in the order the app started them.
            val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
            started.asReversed().forEach { next ->
                // Only the app's own screens are created; another app's (a browser, the settings) is noted.
                val component = next.component
                    ?: next.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
                if (component == null || component.packageName != RuntimeEnvironment.getApplication().packageName) {
                    outside += next
                } else {
                    open(Class.forName(component.className) as Class<Activity>, next.setComponent(component))
                }
            }
            // A screen the app recreates (a setting that needs it) stands in the old one's place.
            controllers.forEachIndexed { i, controller -> screens[i] = controller.get() }
            if (done()) break
            Thread.sleep(20)
        }
        return this
    }

    val current: Activity get() = screens.last()

    /** The texts a user sees on [activity]. */
    fun visibleTexts(activity: Activity = current): List<String> = visibleTexts(activity.window.decorView)

    /** Draws [activity]'s window into a PNG; false where the graphics backend can't draw. */
    fun savePng(activity: Activity, file: File): Boolean = runCatching {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.isSuccess
}
