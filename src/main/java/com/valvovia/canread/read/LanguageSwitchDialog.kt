/*
 * Two-button prompt offering to switch the app to languageCode. Cancel closes the dialog and
 * finishes the reader. Confirm closes it, turns the reading-show setting off and switches
 * language. Both paths track the native names of the offered and stored languages.
 */
package com.valvovia.canread.read

import com.valvovia.canread.net.AppLanguageSwitchPopupClick
import com.valvovia.canread.setting.language.LanguageManager
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.widget.dialog.DialogTwoButton

class LanguageSwitchDialog(
    private val readerActivity: ReaderActivity,
    private val languageCode: String,
    title: String,
    confirmText: String,
    cancelText: String
) : DialogTwoButton(readerActivity, title, cancelText = cancelText, confirmText = confirmText) {
    override fun onCancelClick() {
        this.dismiss()
        this.readerActivity.finish()
        // The stored language is read under the "LANGUAGE" key and falls back to "en" when unset.
        Trackers.sendTrackData(
            AppLanguageSwitchPopupClick(
                LanguageManager.getNativeName(languageCode),
                LanguageManager.getNativeName(CanreadConfig.instance.lazyMmkv.value.getString("LANGUAGE", "en")),
                button = "cancel"
            )
        )
    }

    override fun onConfirmClick() {
        this.dismiss()
        CanreadConfig.instance.setReadingShow(false)
        LanguageManager.switchLanguage(languageCode, this.readerActivity)
        // Tracking runs after switchLanguage, so the stored language reported here is whatever
        // that call leaves in storage.
        Trackers.sendTrackData(
            AppLanguageSwitchPopupClick(
                LanguageManager.getNativeName(languageCode),
                LanguageManager.getNativeName(CanreadConfig.instance.lazyMmkv.value.getString("LANGUAGE", "en")),
                button = "confirm"
            )
        )
    }
}
