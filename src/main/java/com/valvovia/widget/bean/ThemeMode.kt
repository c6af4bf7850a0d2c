/*
 * Event payload carrying a theme mode value, posted over EventBus by CommonDialog.
 */
package com.valvovia.widget.bean

import com.welbefen.util.ProguardDefense

data class ThemeMode(val themeMode: Int) : ProguardDefense
