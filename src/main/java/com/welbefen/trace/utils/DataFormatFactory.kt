/*
 * Builds a new SimpleDateFormat on every call, formatting dates as year/month/day with 24-hour
 * time.
 */
package com.welbefen.trace.utils

import java.text.SimpleDateFormat
import java.util.Locale

internal val DataFormatFactory: () -> SimpleDateFormat = {
    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)
}
