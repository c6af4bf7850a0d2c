/*
 * Base for the app's dialogs: it sizes the window through an overridable hook at construction,
 * inflates a subclass-supplied view binding in onCreate, and keeps day/night styling in step with
 * CanreadConfig. Subclasses that return true from isUseEventBus are registered with EventBus in
 * onCreate or onStart and unregistered on detach, so ThemeMode events rerun updateThemeStyle. show
 * and dismiss are guarded against a finishing or destroyed owner activity and log errors from the
 * window instead of throwing them.
 */
package com.valvovia.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding
import com.valvovia.canread.widget.R
import com.valvovia.storage.CanreadConfig
import com.valvovia.widget.bean.ThemeMode
import com.welbefen.util.ext.ContextExt
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CommonDialog<VB : ViewBinding> : Dialog {
    /**
     * Assigned in onCreate; reading it earlier throws, so use checkVBInit when unsure.
     */
    lateinit var dialogVB: VB
    var isCreated = false
        private set
    open fun isUseEventBus() = false

    /**
     * 核心参数进行设置
     */
    open fun configWindow(window: Window) {
        val lp = window.attributes
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
    }

    constructor(context: Context) : super(context, R.style.CommonDialog) {
        initDialogAttrs(context)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initDialogAttrs(context)
    }

    /**
     * Called from both constructors, so configWindow overrides run before subclass properties are
     * initialized and must not depend on them. The owner activity found here is the one show and
     * dismiss check.
     */
    private fun initDialogAttrs(con: Context) {
        //设置可以触摸外面关闭
        setCanceledOnTouchOutside(true)
        window?.let { configWindow(it) }
        ContextExt.findActivity(con)?.let { setOwnerActivity(it) }
    }

    abstract fun getVB(): VB

    /**
     * 检查 vb 是否已创建
     */
    fun checkVBInit(): Boolean {
        return this::dialogVB.isInitialized
    }

    /**
     * 将当前主题状态发送到 EventBus
     */
    fun sendUpdateThemeStyle(){
        EventBus.getDefault().post(ThemeMode(CanreadConfig.instance.themeModel))
    }


    /**
     * 接纳到 EventBus 更新后，更新主题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onThemeModeUpdate(themeBean: ThemeMode) {
        // The payload is ignored; updateThemeStyle rereads the current night flag from
        // CanreadConfig.
        if (!isUseEventBus()) {
            return
        }
        updateThemeStyle()
    }

    /**
     * 更新主题样式
     */
    fun updateThemeStyle() {
        if (CanreadConfig.instance.isNightTheme) {
            showNightThem()
        } else {
            showDayThem()
        }
    }

    /**
     * 设置夜间模式UI
     */
    open fun showNightThem() {
    }

    /**
     * 设置日间模式UI
     */
    open fun showDayThem() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        dialogVB = getVB()
        setContentView(dialogVB.root)

        // 触发 eventbus回调
        if (isUseEventBus()) {
            EventBus.getDefault().register(this)
        }
        isCreated = true
    }

    /**
     * 重载 Dialog 的 dismiss方法，解决 当前页面关闭了，对话框再关闭导致的异常
     */
    override fun dismiss() {
        if(!isShowing){
            return
        }
        ownerActivity?.let {
            if (it.isFinishing || it.isDestroyed) {
                return
            }
            // A window error from a late dismiss is logged rather than thrown to the caller.
            try {
                super.dismiss()
            } catch (e: Exception) {
                Logger.error(e.message)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onCreate runs only once, but after a detach has unregistered the dialog, a later show
        // reaches onStart again; the isRegistered check re-registers without registering twice,
        // which EventBus rejects with an exception.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 触发开始更改主题
        updateThemeStyle()
    }

    /**
     * 重载 Dialog 的 show方法，解决 当前页面关闭了，对话框再显示导致的异常
     */
    override fun show() {
        ownerActivity?.let {
            if (it.isFinishing || it.isDestroyed || it.isFinishing || it.isDestroyed) {
                return
            }
            try {
                super.show()
            } catch (e: Exception) {
                Logger.error(e.message)
            }
        }


    }

    override fun onDetachedFromWindow() {
        // 解绑事件
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }
}
