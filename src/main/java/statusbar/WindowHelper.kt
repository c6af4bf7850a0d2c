package statusbar

import android.app.Activity
import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.BarUtils

/**
 * The status bar of one activity: `of(activity).setup()` makes it transparent over the content;
 * `setLightStatusBar(light).commit()` picks dark or light icons.
 */
class WindowHelper private constructor(private val activity: Activity) {

    private var lightStatusBar = true

    fun setup() {
        BarUtils.transparentStatusBar(activity)
        commit()
    }

    fun setLightStatusBar(light: Boolean) = apply { lightStatusBar = light }

    fun commit() {
        BarUtils.setStatusBarLightMode(activity, lightStatusBar)
    }

    companion object {

        fun of(activity: Activity) = WindowHelper(activity)

        fun getStatusBarHeight(context: Context): Int = BarUtils.getStatusBarHeight()

        /** Whether the display has a cutout at the activity's window (API 28 and up). */
        fun hasNotchScreen(activity: Activity): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                activity.window.decorView.rootWindowInsets?.displayCutout != null
    }
}
