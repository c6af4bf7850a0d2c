/*
 * Records a click on the language-switch popup.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * switch_to_lang defaults to the reading_lang value, but button after it has no default, so
 * leaving switch_to_lang out needs named arguments.
 */
@Track(md_eid = "fanread_app_language_switch_popup_click", md_etype = LogType.Visit, isRealTime = false)
class AppLanguageSwitchPopupClick(val reading_lang: String?, val discover_lang: String?, val switch_to_lang: String? = reading_lang, val button: String?): ProguardDefense
