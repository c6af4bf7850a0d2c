/*
 * Abstracts the device's language code and time-zone ID so callers can substitute them.
 */
package app.locale

interface LocaleProvider {
    val language: String
    val timeZoneId: String
}
