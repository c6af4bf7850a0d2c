/*
 * Base activity that sets up a view binding, the locale, a fixed font scale, theme-driven bar
 * colours, enter and exit transitions, optional EventBus delivery and a counted loading dialog.
 * Subclasses supply getVBin and may override the theme, click and animation hooks. onCreate runs
 * these hooks in a fixed order. The activity is also a main-thread coroutine scope, which is
 * cancelled in onDestroy, where it also unregisters from EventBus if it registered.
 */
package com.valvovia.canread.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.valvovia.canread.setting.language.LanguageManager
import com.valvovia.fanread.R
import com.valvovia.storage.CanreadConfig
import com.valvovia.util.ClickUtils
import com.valvovia.widget.bean.ThemeMode
import com.valvovia.widget.dialog.LoadingDialog
import com.welbefen.util.ext.handleInvalidConfig
import statusbar.WindowHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.ThreadMode
import v1.PermissionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), CoroutineScope by MainScope(),
    View.OnClickListener {

    /**
     * Created on first use, so the isShowLoad check in onStop creates the dialog even if it was
     * never shown.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    /**
     * Number of showLoad calls still open; the dialog is dismissed only when closeLoad brings this
     * back to zero.
     */
    private var loadingCount = 0
    lateinit var mViewBinding: VB

    /**
     * Subclasses return true to be registered with the default EventBus in onCreate and
     * unregistered in onDestroy; onThemeStyleUpdate also ignores events while this is false.
     */
    open fun isUseEventBus() = false

    /**
     * These four are read from the launching intent's string extras at the end of onCreate, so
     * they are still null inside getVBin and the theme hooks.
     */
    var tabId: String? = null
    var tabName: String? = null
    var from: String? = null
    var mallId: String? = null

    /**
     * Wraps the base context with the chosen locale before the framework uses it, then pins the
     * font scale on that context.
     */
    override fun attachBaseContext(base: Context?) {
        val context = LanguageManager.applyLocale(base)
        super.attachBaseContext(context)
        overrideFontScale(context)
    }

    open fun showDayThem() {}
    open fun showNightThem() {}

    /**
     * When true, the status and navigation bars follow the stored theme; otherwise the status bar
     * is light with a fixed colour.
     */
    open fun isAdapterThemeStyle(): Boolean {
        return false
    }

    /**
     * Forces fontScale to 1 so the system text size setting does not resize layouts;
     * applyOverrideConfiguration only works before resources are first read, which is why it is
     * called from attachBaseContext.
     */
    private fun overrideFontScale(context: Context?) {
        if (context == null) return
        val config = context.resources.configuration
        config.fontScale = 1f
        applyOverrideConfiguration(config)
    }

    /**
     * Forwards to onClick(v, id) only when ClickUtils.isValidClick() passes and the view is
     * non-null.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isValidClick() && v != null) {
            onClick(v, v.id)
        }
    }

    open fun onClick(v: View, id: Int) {}

    abstract fun getVBin(): VB

    /**
     * Order matters: the bars are set before the content, the binding exists before
     * setContentView, and the theme hooks run afterwards so they can reach the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateBar()
        mViewBinding = getVBin()
        setContentView(mViewBinding.root)
        updateThemeStyle()
        startAnimation()
        if (isUseEventBus()) {
            EventBus.getDefault().register(this)
        }
        parseCommonParams()
    }

    private fun parseCommonParams() {
        tabId = intent.getStringExtra("tabId")
        tabName = intent.getStringExtra("tabName")
        from = intent.getStringExtra("from")
        mallId = intent.getStringExtra("mallId")
    }

    override fun onResume() {
        super.onResume()
        // On every resume, a pendingIndex of -1 triggers handleInvalidConfig.
        if (CanreadConfig.instance.pendingIndex == -1) {
            handleInvalidConfig()
        }
    }

    fun isLoading() = loadingCount > 0

    fun isShowLoad() = loadingDialog.isShowing

    /**
     * 显示加载动画
     */
    fun showLoad() {
        // Example: two showLoad calls give a count of 2; the first closeLoad drops it to 1 and
        // keeps the dialog; the second sets it to 0 and dismisses. If the dialog is no longer
        // showing, the count restarts at 1.
        if (loadingCount > 0 && loadingDialog.isShowing) {
            loadingCount ++
        } else {
            loadingCount = 1
            loadingDialog.show()
        }
    }

    /**
     * 关闭加载动画
     */
    fun closeLoad() {
        // Any count of 1 or less, including 0, resets to 0 and dismisses, so extra closeLoad calls
        // never make the count negative.
        if (loadingCount > 1) {
            loadingCount --
        } else {
            loadingCount = 0
            loadingDialog.dismiss()
        }
    }

    override fun finish() {
        super.finish()
        endAnimation()
    }

    /**
     * Calls super.finish directly, which skips endAnimation, and sets no transition.
     */
    fun finishWithoutAnim() {
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    open fun endAnimation() {
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.a4, R.anim.a_)
    }

    open fun startAnimation() {
        overridePendingTransition(R.anim.a9, R.anim.a4)
    }

    /**
     * Runs on the main thread for each ThemeMode posted, including those sent by
     * sendUpdateThemeStyle from any activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onThemeStyleUpdate(event: ThemeMode) {
        if (!isUseEventBus()) {
            return
        }
        updateThemeStyle()
    }

    fun sendUpdateThemeStyle() {
        // Broadcasts the stored themeModel so every registered activity runs updateThemeStyle
        // again.
        EventBus.getDefault().post(ThemeMode(CanreadConfig.instance.themeModel))
    }

    private fun updateBar() {
        if (isAdapterThemeStyle()) {
            WindowHelper.of(this)
                .setLightStatusBar(!CanreadConfig.instance.isNightTheme)
                .commit()
            // Navigation bar colour follows the current theme mode
            when (CanreadConfig.instance.themeModel) {
                1 -> {
                    BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.j3))
                }
                2 -> {
                    BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.j2))
                }
                3 -> {
                    BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.bz))
                }
                else -> {
                    BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.kg))
                }
            }
        } else {
            BarUtils.setStatusBarLightMode(this, true)
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.jv))
        }
    }

    private fun updateThemeStyle() {
        // themeModel 3 selects the night hook; every other value, including unknown ones, selects
        // the day hook.
        if (CanreadConfig.instance.themeModel == 3) {
            showNightThem()
        } else {
            showDayThem()
        }
        if (isAdapterThemeStyle()) {
            WindowHelper.of(this)
                .setLightStatusBar(!CanreadConfig.instance.isNightTheme)
                .commit()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Posts the request code on EventBus so subscribers elsewhere can react to permission
        // results.
        EventBus.getDefault().post(PermissionEvent(requestCode))
    }

    override fun onStop() {
        super.onStop()
        // Hides the dialog when the activity leaves the screen but leaves loadingCount unchanged.
        if (isShowLoad()) {
            loadingDialog.dismiss()
        }
    }

    override fun onDestroy() {
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        // Cancels the MainScope so coroutines launched from this activity stop before it is
        // destroyed.
        cancel()
        super.onDestroy()
    }
}
