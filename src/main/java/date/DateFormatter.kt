/*
 * Formats epoch milliseconds with the given pattern in the default time zone, using US locale
 * digits and names.
 */
package date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(Date(millis))

    fun getCurrentFormatDate(pattern: String = "yyyyMMdd"): String = format(System.currentTimeMillis(), pattern)
}
