/*
 * Pairs a display title with the language code the screen saves and compares.
 */
package com.valvovia.canread.setting.language

data class LanguageBean(
    val title: String,
    val type: String
)
