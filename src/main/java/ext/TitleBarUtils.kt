/*
 * Sets up a screen's title bar and gives activities helpers for starting screens, tagging logs and
 * adding query parameters. initTitleBar sets the optional back icon, makes the close button finish
 * the activity and writes the title into readProgress. The setup variants and the top-level
 * initTitleBar functions delegate to it. Every tag helper returns the receiver's simple class
 * name.
 */
package ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import com.valvovia.canread.databinding.LayoutTitleBarBinding

/**
 * The screens' title bar (back closes the screen, the title beside it) and the class-name tags
 * their logs use.
 */
object TitleBarUtils {

    fun initTitleBar(activity: Activity, titleBar: LayoutTitleBarBinding, title: String?, @DrawableRes backIcon: Int = 0) {
        // A value of 0 means no icon was given, so the layout's own image stays.
        if (backIcon != 0) {
            titleBar.close.setImageResource(backIcon)
        }
        titleBar.close.setOnClickListener { activity.finish() }
        titleBar.readProgress.text = title
    }

    fun setup(activity: Activity, titleBar: LayoutTitleBarBinding, title: String?) = initTitleBar(activity, titleBar, title)

    fun setupTitleBar(activity: Activity, titleBar: LayoutTitleBarBinding, title: String?) = initTitleBar(activity, titleBar, title)

    fun openActivity(context: Context, cls: Class<*>) = context.launchActivity(cls)

    fun getTag(any: Any): String = any.javaClass.simpleName

    fun tagOf(any: Any): String = getTag(any)

    fun tag(any: Any): String = getTag(any)

    fun classTagOf(any: Any): String = getTag(any)
}

fun Activity.initTitleBar(titleBar: LayoutTitleBarBinding, title: String?, @DrawableRes backIcon: Int = 0) =
    TitleBarUtils.initTitleBar(this, titleBar, title, backIcon)

fun initTitleBar(activity: Activity, titleBar: LayoutTitleBarBinding, title: String?) =
    TitleBarUtils.initTitleBar(activity, titleBar, title)

val Any.TAG: String get() = TitleBarUtils.getTag(this)

val Any.logTag: String get() = TitleBarUtils.getTag(this)

val Any.tag: String get() = TitleBarUtils.getTag(this)

fun Any.tag(): String = TitleBarUtils.getTag(this)

fun tagOf(any: Any): String = TitleBarUtils.getTag(any)

fun Context.launchActivity(cls: Class<*>) {
    val intent = Intent(this, cls)
    // A context that is not an activity has no task to join, so the new activity needs
    // FLAG_ACTIVITY_NEW_TASK.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** This url with key=value added to its query. */
fun String.addParamUri(key: String, value: String?): Uri =
    Uri.parse(this).buildUpon().appendQueryParameter(key, value).build()
