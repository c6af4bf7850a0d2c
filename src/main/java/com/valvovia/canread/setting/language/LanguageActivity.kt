/*
 * Shows a settings screen listing the supported languages and marks the saved one. Tapping a
 * different row opens a confirmation dialog. Confirming hands the code to
 * LanguageManager.switchLanguage, which stores it and restarts the app. Other screens open it
 * through Navigator.launch.
 */
package com.valvovia.canread.setting.language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityLanguageBinding
import com.valvovia.canread.net.AppMainPageShow
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers
import com.valvovia.widget.dialog.DialogTwoButton
import ext.TitleBarUtils

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {
    /**
     * The order of this list is the order of the rows. Each code is compared with the saved code
     * to mark the selected row.
     */
    val languages = listOf(
        LanguageBean("English", "en"),
        LanguageBean("Português", "pt"),
        LanguageBean("Español", "es"),
        LanguageBean("中文-简体", "zh-Hant"),
        LanguageBean("中文-繁體", "zh-Hans"),
    )

    /**
     * The adapter is built once, on first access, so the saved code is read only a single time.
     * Tapping the already selected code does nothing, and any other code opens the dialog.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        val type = LanguageManager.getSavedLanguage(this@LanguageActivity)
        LanguageAdapter(languages, type) { newType, newTitle ->
            if (newType != type) {
                LanguageSwitchDialog(newType, newTitle).show()
            }
        }
    }

    inner class LanguageSwitchDialog(var language: String, title: String) :
        DialogTwoButton(
            this@LanguageActivity, "", String.format(
                getString(R.string.oy), title
            ), "", getString(R.string.en), 2
        ) {
        override fun onCancelClick() {
            dismiss()
        }

        /**
         * The dialog is dismissed first because switchLanguage may finish this activity.
         */
        override fun onConfirmClick() {
            dismiss()
            LanguageManager.switchLanguage(language, this@LanguageActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TitleBarUtils.initTitleBar(
            this,
            mViewBinding.titleBar,
            getString(R.string.hx)
        )
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
        Trackers.sendTrackData(AppMainPageShow("language", from))
    }

    override fun getVBin(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }

    companion object Navigator {
        /**
         * Stores the caller tag under the "from" extra.
         */
        fun launch(context: Context, from: String) {
            context.startActivity(Intent(context, LanguageActivity::class.java).apply {
                putExtra("from", from)
            })
        }
    }
}
