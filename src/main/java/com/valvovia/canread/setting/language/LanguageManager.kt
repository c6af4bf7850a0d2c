/*
 * Keeps the chosen language code in MMKV under "LANGUAGE" and turns it into a Locale. If nothing
 * is saved yet, resolving derives a code from the system locale and writes it back. switchLanguage
 * stores a new code, reapplies the locale to the application resources and restarts through
 * EntranceActivity. The name helpers fall back to English.
 */
package com.valvovia.canread.setting.language

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import android.util.ArrayMap
import com.blankj.utilcode.util.Utils
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.fanread.EntranceActivity
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig
import com.tencent.mmkv.MMKV
import java.util.Locale

object LanguageManager {
    /**
     * getSavedLanguage and resolveLocale each initialize MMKV from filesDir on first use.
     */
    private var mmkv: MMKV? = null
    /**
     * Maps a Book's numeric language field to a code. Key 4 is absent, so such a book maps to
     * null.
     */
    private val languageCodes = ArrayMap<Int, String>().apply {
        put(1, "en") // English
        put(2, "pt") // Portuguese
        put(3, "es") // Spanish
        put(5, "zh-Hant")
        put(6, "zh-Hans")
    }

    /**
     * A null book or unmapped number looks up null, which never equals the saved string, so the
     * result is true. For example, language 2 ("pt") against saved "en" is also true.
     */
    fun isDifferentFromBook(novel: Book?): Boolean {
        return TextUtils.equals(
            languageCodes[novel?.language],
            CanreadConfig.instance.mmkvLazy.value.getString(
                "LANGUAGE",
                "en"
            ) ?: "en"
        ).not()
    }

    fun getNativeName(language: String?): String {
        return when (language) {
            "en" -> "English"
            "pt" -> "Português"
            "es" -> "Español"
            "zh-Hans" -> "中文-简体"
            "zh-Hant" -> "中文-繁體"
            else -> "English"
        }
    }

    fun getEnglishName(language: String?): String {
        return when (language) {
            "en" -> "english"
            "pt" -> "portuguese"
            "es" -> "spanish"
            "zh-Hant" -> "zh-Hant"
            "zh-Hans" -> "zh-Hans"
            else -> "english"
        }
    }

    fun getSavedLanguage(context: Context): String {
        if (mmkv == null) {
            MMKV.initialize(context.filesDir.absolutePath)
            mmkv = MMKV.defaultMMKV()
        }
        return mmkv?.getString("LANGUAGE","en") ?: "en"
    }

    fun resolveLocale(context: Context): Locale {
        if (mmkv == null) {
            MMKV.initialize(context.filesDir.absolutePath)
            mmkv = MMKV.defaultMMKV()
        }
        val saved = mmkv?.getString("LANGUAGE", null)
        var returnLocale: Locale? = null
        // With nothing saved, Chinese system locales are split by script tag, and es and pt keep
        // their code. Any other language saves "en" but still returns the system locale, e.g.
        // fr-FR saves "en" and returns fr-FR.
        return if (saved == null) {
            var systemLan = ""
            val sysLocale = getSystemLocale()
            if (TextUtils.equals(sysLocale.language, "zh")) {
                val tag = sysLocale.toLanguageTag()
                if (tag.contains("zh-Hant") || tag.contains("zh-yue")) {
                    systemLan = "zh-Hans"
                    Locale("zh", "TW")
                } else {
                    systemLan = "zh-Hant"
                    Locale("zh")
                }
            } else {
                if (TextUtils.equals(sysLocale.language, "es") || TextUtils.equals(
                        sysLocale.language,
                        "pt"
                    )
                ) {
                    systemLan = sysLocale.language
                } else {
                    systemLan = "en"
                }
                sysLocale
            }.apply {
                returnLocale = this
                mmkv?.putString(
                    "LANGUAGE",
                    systemLan
                )
            }
            returnLocale!!
        } else if (if (saved.contains("zh-Hans")) {
                returnLocale = Locale("zh", "TW")
                true
            } else false) returnLocale!!
        else if (saved.contains("zh-Hant")) {
            Locale("zh")
        } else {
            Locale(saved)
        }
    }

    fun getSystemLocale(): Locale {
        // Resources.getSystem() reflects the device setting, not the locale the app set on its own
        // resources.
        return Resources.getSystem().configuration.locales[0]
    }

    fun getLanguageCodes(): ArrayMap<Int, String> {
        return languageCodes
    }

    /**
     * The choice is written before resources are updated and EntranceActivity starts. Only
     * LanguageActivity and ReaderActivity are finished.
     */
    fun switchLanguage(language: String, activity: Activity) {
        CanreadConfig.instance.mmkvLazy.value.putString("LANGUAGE", language)
        applyLocale(Utils.getApp())
        EntranceActivity.startActivity(activity, 1, language = language)
        if (activity is LanguageActivity || activity is ReaderActivity) {
            activity.finish()
        }
    }

    /**
     * Mutates the given context's resources in place and returns a new context built from the same
     * configuration. A null context is returned unchanged.
     */
    fun applyLocale(context: Context?): Context? {
        if (context == null) {
            return context
        }
        val resources = context.resources
        val configuration = resources.configuration
        val locale = LanguageManager.resolveLocale(context)
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        context.resources.updateConfiguration(configuration, resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
