/*
 * Records the language-switch popup being shown, with the current reading and discover languages,
 * both nullable.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_language_switch_popup_show", md_etype = LogType.Visit, isRealTime = false)
class AppLanguageSwitchPopupShow(val reading_lang: String?, val discover_lang: String?): ProguardDefense
