/*
 * Reads the JVM default locale and time zone on each access, so later changes to the defaults are
 * picked up.
 */
package app.locale

import java.util.Locale
import java.util.TimeZone

class DefaultLocaleProvider : LocaleProvider {
    override val language: String
        get() = Locale.getDefault().language

    override val timeZoneId: String
        get() = TimeZone.getDefault().id
}
