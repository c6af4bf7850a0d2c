/*
 * Shows a reading-settings panel docked to the bottom of the screen, covering brightness, font
 * size, font style, page mode, colour theme and two auto switches. Every value is read from and
 * written to CanreadConfig, so the panel only mirrors stored settings. onCreate first fills the
 * controls from the stored values and only then attaches listeners, so the initial selections do
 * not report changes. After that, each user change is saved and passed to ReadConfigListener with
 * a type code and the old and new values. The two switches only forward their state to the
 * listener, and the host pushes state back through setAutoStatus and setAutoAddLib.
 */
package com.valvovia.canread.read

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.blankj.utilcode.util.BrightnessUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.valvovia.canread.databinding.DialogReadConfigBinding
import com.valvovia.fanread.R
import com.valvovia.storage.CanreadConfig
import com.valvovia.widget.SwitchButton
import com.valvovia.widget.dialog.CommonDialog
import androidx.appcompat.content.res.AppCompatResources

class ReadConfigDialog(private val activity: Activity) : CommonDialog<DialogReadConfigBinding>(activity) {
    /**
     * These limits bound font size on both sides: changeFontSize rejects values past them, and
     * updateFontButtons dims the buttons that would cross them.
     */
    private val MIN_SIZE = 1
    private val MAX_SIZE = 6
    var listener: ReadConfigListener? = null
    /**
     * Only held in memory: the switch is set from this in onStart when the host calls
     * setAutoStatus while the dialog is hidden.
     */
    private var autoStatus = false

    private var autoAddLib = false

    /**
     * The window spans the full width, sits at the bottom and does not dim the reading page behind
     * it.
     */
    override fun configWindow(window: Window) {
        window.attributes = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window.setDimAmount(0f)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun getVB(): DialogReadConfigBinding {
        return DialogReadConfigBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: the check() calls in initConfigValues run before any listener exists,
        // so restoring stored values does not call onReadConfigChange.
        initConfigValues()
        bindListeners()
    }

    /**
     * Runs on every show, so switch and theme changes made while the dialog was hidden are applied
     * before it appears.
     */
    override fun onStart() {
        super.onStart()
        dialogVB.switchSecond.setOpen(autoStatus)
        dialogVB.switchFirst.setOpen(isAutoAddLib())
        // Theme model 0 maps to v1, 1 to v2, 2 to v0, and any other value to v3; initConfigValues
        // uses the same mapping.
        when (CanreadConfig.getThemeModel()) {
            0 -> dialogVB.radioGroupThird.check(R.id.v1)
            1 -> dialogVB.radioGroupThird.check(R.id.v2)
            2 -> dialogVB.radioGroupThird.check(R.id.v0)
            else -> dialogVB.radioGroupThird.check(R.id.v3)
        }
    }

    override fun showDayThem() {
        super.showDayThem()
        with(dialogVB) {
            switchSecond.setDayNightStyle(false)
            switchFirst.setDayNightStyle(false)
            divider.setBackgroundResource(R.drawable.nf)
            seekBar.setSeekBarDrawable(R.drawable.m1)
            imageFirst.setImageResource(R.mipmap.dt)
            imageSecond.setImageResource(R.mipmap.dr)
            imageThird.setImageResource(R.mipmap.dw)
            imageFourth.setImageResource(R.mipmap.dl)
            textFirst.setTextColor(ColorUtils.getColor(R.color.c9))
            textFirst.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dv, 0, 0, 0)
            textSecond.setTextColor(ColorUtils.getColor(R.color.c9))
            textSecond.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.df, 0, 0, 0)
            val buttonColor = Utils.getApp().getColorStateList(R.color.je)
            textThird.setTextColor(buttonColor)
            radioButton1.setTextColor(buttonColor)
            radioButton2.setTextColor(buttonColor)
            radioButton3.setTextColor(buttonColor)
            radioButton4.setTextColor(buttonColor)
            radioButton5.setTextColor(buttonColor)
            radioButton6.setTextColor(buttonColor)

            val layoutId: Int
            val selectButton: Int
            // In day mode the backgrounds follow the stored theme: model 1 and model 2 each have
            // their own pair, and every other model falls back to the ii and mo drawables.
            when (CanreadConfig.getThemeModel()) {
                1 -> {
                    layoutId = R.drawable.ht
                    selectButton = R.drawable.mq
                }
                2 -> {
                    layoutId = R.drawable.hr
                    selectButton = R.drawable.mp
                }
                else -> {
                    layoutId = R.drawable.ii
                    selectButton = R.drawable.mo
                }
            }
            layoutSecond.setBackgroundResource(selectButton)
            radioButton1.setBackgroundResource(selectButton)
            radioButton2.setBackgroundResource(selectButton)
            radioButton3.setBackgroundResource(selectButton)
            radioButton4.setBackgroundResource(selectButton)
            radioButton5.setBackgroundResource(selectButton)
            radioButton6.setBackgroundResource(selectButton)
            layoutFirst.setBackgroundResource(layoutId)
        }
    }

    override fun showNightThem() {
        super.showNightThem()
        with(dialogVB) {
            switchSecond.setDayNightStyle(true)
            switchFirst.setDayNightStyle(true)
            // Night mode uses one fixed set of drawables, whatever the stored theme model is.
            layoutFirst.setBackgroundResource(R.drawable.hb)
            divider.setBackgroundResource(R.drawable.ng)
            imageFirst.setImageResource(R.mipmap.en)
            imageSecond.setImageResource(R.mipmap.el)
            seekBar.setSeekBarDrawable(R.drawable.m2)
            layoutSecond.setBackgroundResource(R.drawable.mr)
            imageThird.setImageResource(R.mipmap.eu)
            imageFourth.setImageResource(R.mipmap.ef)
            radioButton1.setBackgroundResource(R.drawable.mr)
            radioButton2.setBackgroundResource(R.drawable.mr)
            radioButton3.setBackgroundResource(R.drawable.mr)
            radioButton4.setBackgroundResource(R.drawable.mr)

            textFirst.setTextColor(ColorUtils.getColor(R.color.cn))
            textFirst.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.eh, 0, 0, 0)
            textSecond.setTextColor(ColorUtils.getColor(R.color.cn))
            textSecond.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dg, 0, 0, 0)
            radioButton5.setBackgroundResource(R.drawable.mr)
            radioButton6.setBackgroundResource(R.drawable.mr)
            val buttonColor = Utils.getApp().getColorStateList(R.color.jc)
            textThird.setTextColor(buttonColor)
            radioButton1.setTextColor(buttonColor)
            radioButton2.setTextColor(buttonColor)
            radioButton3.setTextColor(buttonColor)
            radioButton4.setTextColor(buttonColor)
            radioButton5.setTextColor(buttonColor)
            radioButton6.setTextColor(buttonColor)
        }
    }

    fun bindListeners() {
        with(dialogVB) {
            // Both buttons share one handler, which tells them apart by view id.
            imageThird.setOnClickListener { changeFontSize(it) }
            imageFourth.setOnClickListener { changeFontSize(it) }
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    activity.window?.let {
                        // Brightness never drops below 1
                        BrightnessUtils.setWindowBrightness(activity.window, if (progress < 1) 1 else progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                // Brightness is only saved when the drag ends, while the window is updated live on
                // each progress step; if seekBar is null, 100 is stored.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    CanreadConfig.setBrightness(seekBar?.progress ?: 100)
                }

            })
            radioGroupFirst.setOnCheckedChangeListener { _, checkId ->
                val lastValue = CanreadConfig.getFontStyle()
                when (checkId) {
                    // Each font-style radio button maps to a stored index from 0 to 3; the
                    // listener gets type 1.
                    R.id.uu -> CanreadConfig.setFontStyle(0)
                    R.id.uv -> CanreadConfig.setFontStyle(1)
                    R.id.uw -> CanreadConfig.setFontStyle(2)
                    R.id.ux -> CanreadConfig.setFontStyle(3)
                }
                listener?.onReadConfigChange(
                    1,
                    lastValue.toString(),
                    CanreadConfig.getFontStyle().toString()
                )
            }
            radioGroupThird.setOnCheckedChangeListener { _, checkId ->
                val lastValue = CanreadConfig.getThemeName()
                when (checkId) {
                    // Models 0 to 2 are also saved as the last theme model, but v3 only sets the
                    // current model, so the last model keeps the earlier choice.
                    R.id.v0 -> {
                        CanreadConfig.setThemeModel(2)
                        CanreadConfig.setLastThemeModel(2)
                    }
                    R.id.v1 -> {
                        CanreadConfig.setThemeModel(0)
                        CanreadConfig.setLastThemeModel(0)
                    }
                    R.id.v2 -> {
                        CanreadConfig.setThemeModel(1)
                        CanreadConfig.setLastThemeModel(1)
                    }
                    R.id.v3 -> CanreadConfig.setThemeModel(3)
                }
                updateThemeStyle()
                sendUpdateThemeStyle()
                // Theme changes are reported with type 2 and use theme names rather than numbers.
                listener?.onReadConfigChange(
                    2,
                    lastValue,
                    CanreadConfig.getThemeName()
                )
            }
            radioGroupSecond.setOnCheckedChangeListener { _, checkId ->
                val lastValue = CanreadConfig.getPageModel()
                when (checkId) {
                    R.id.uy -> {
                        CanreadConfig.setPageModel(0)
                    }
                    R.id.uz -> {
                        CanreadConfig.setPageModel(1)
                    }
                }
                // Page mode is reported with type 4, using the names from pageModelName.
                listener?.onReadConfigChange(
                    4,
                    pageModelName(lastValue),
                    pageModelName(CanreadConfig.getPageModel())
                )
            }

            // The switches neither save nor apply anything here; the listener decides what
            // happens.
            switchSecond.setOpenCloseCallback(object : SwitchButton.OpenCloseCallback {
                override fun onOpenChanged(isOpen: Boolean) {
                    listener?.onAutoStatusChange(isOpen)
                }
            })

            switchFirst.setOpenCloseCallback(object : SwitchButton.OpenCloseCallback {
                override fun onOpenChanged(isOpen: Boolean) {
                    listener?.onAutoAddLibChange(isOpen)
                }
            })
        }
    }

    private fun initConfigValues() {
        // The container is set to the full screen width to match the MATCH_PARENT window.
        dialogVB.container.layoutParams.width = ScreenUtils.getScreenWidth()
        with(dialogVB) {
            seekBar.progress = CanreadConfig.getBrightness()
            textThird.text = CanreadConfig.getFontSize().toString()
            updateFontButtons()

            // Stored style 0 and any unknown value both select uu.
            when (CanreadConfig.getFontStyle()) {
                1 -> radioGroupFirst.check(R.id.uv)
                2 -> radioGroupFirst.check(R.id.uw)
                3 -> radioGroupFirst.check(R.id.ux)
                else -> radioGroupFirst.check(R.id.uu)
            }
            radioGroupSecond.check(
                if (CanreadConfig.isPageModelNormal()) R.id.uy
                else R.id.uz
            )
            // Each of the four style buttons is drawn in its own typeface, so getFontList must
            // hold at least four entries.
            radioButton1.typeface = (CanreadConfig.getFontList()[0])
            radioButton2.typeface = (CanreadConfig.getFontList()[1])
            radioButton3.typeface = (CanreadConfig.getFontList()[2])
            radioButton4.typeface = (CanreadConfig.getFontList()[3])

            when (CanreadConfig.getThemeModel()) {
                0 -> radioGroupThird.check(R.id.v1)
                1 -> radioGroupThird.check(R.id.v2)
                2 -> radioGroupThird.check(R.id.v0)
                else -> radioGroupThird.check(R.id.v3)
            }
        }
    }

    companion object

    /**
     * The 0.3 alpha marks a button that would go out of range; for example, at size 1 the decrease
     * button is dimmed and the increase button stays fully visible.
     */
    fun updateFontButtons() {
        val size = CanreadConfig.getFontSize()
        dialogVB.imageThird.alpha = if (size <= MIN_SIZE) 0.3f else 1f
        dialogVB.imageFourth.alpha = if (size >= MAX_SIZE) 0.3f else 1f
    }

    fun changeFontSize(view: View) {
        val lastValue = CanreadConfig.getFontSize()
        // Only the button with id oh decreases the size; any other view increases it. For example,
        // at size 6 an increase gives 7, which is above MAX_SIZE, so nothing is saved or reported.
        val tobe = lastValue + if (view.id == R.id.oh) -1 else 1
        if (tobe < MIN_SIZE) return
        if (tobe > MAX_SIZE) return
        CanreadConfig.setFontSize(tobe)
        dialogVB.textThird.text = tobe.toString()
        // Font size changes are reported with type 0.
        listener?.onReadConfigChange(
            0,
            lastValue.toString(),
            tobe.toString()
        )
        updateFontButtons()
    }

    /**
     * Page model 0 gives "scorll" and any other value gives "slide".
     */
    fun pageModelName(pageModel: Int) = if (pageModel == 0) "scorll" else "slide"

    /**
     * The type codes sent through onReadConfigChange are 0 for font size, 1 for font style, 2 for
     * theme and 4 for page model.
     */
    interface ReadConfigListener {
        fun onReadConfigChange(type: Int, lastValue: String, nowValue: String)
        fun onAutoStatusChange(isOpen: Boolean)

        fun onAutoAddLibChange(isOpen: Boolean)
    }

    fun setAutoAddLib(isAutoAdd: Boolean) {
        autoAddLib = isAutoAdd
        // The switch is set and the value saved under "AutoAddLib" only while the dialog is
        // showing; otherwise only the field changes.
        if (isShowing) {
            dialogVB.switchFirst.setOpen(isAutoAdd)
            CanreadConfig.mmkvLazy.value.putBoolean("AutoAddLib", isAutoAdd)
        }
    }

    /**
     * When nothing is stored yet, auto-add counts as on.
     */
    fun isAutoAddLib() = CanreadConfig.mmkvLazy.value.getBoolean("AutoAddLib", true)

    fun setAutoStatus(isAuto: Boolean) {
        autoStatus = isAuto
        if (isShowing) {
            dialogVB.switchSecond.setOpen(isAuto)
        }
    }

    /**
     * A drawable loaded from resources starts with empty bounds, so the old bounds are copied over
     * to keep the bar drawn at its current size until the next layout.
     */
    fun AppCompatSeekBar.setSeekBarDrawable(resId: Int) {
        val bounds = progressDrawable.bounds
        progressDrawable = AppCompatResources.getDrawable(this@ReadConfigDialog.context, resId)
        progressDrawable.bounds = bounds
    }
}
