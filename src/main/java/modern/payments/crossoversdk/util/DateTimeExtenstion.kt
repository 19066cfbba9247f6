/*
 * Date and time helpers: one turns an ISO-8601 instant string into a display label for an order in
 * the device time zone, and the other two format the current moment in UTC.
 */
package modern.payments.crossoversdk.util

import android.content.Context
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.util.logging.LoggerFacade

fun String.convertToOrderDateTime(context: Context): String = runCatching {
    // A string without a trailing Z gets one appended, so it is read as UTC.
    val instant = Instant.parse("$this${if (endsWith("Z")) "" else "Z"}")
    val zonedDateTime = instant.atZone(ZoneId.systemDefault())
    val today = LocalDate.now()
    val dateTime = zonedDateTime.toLocalDate()
    val time = zonedDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))

    // Calendar dates are compared in the device zone: the same day gives the today label, the
    // previous day gives the yesterday label, and any other day gives a day and month name in the
    // Russian locale.
    when (dateTime) {
        today -> "${context.getString(R.string.co_today)}, $time"
        today.minusDays(1) -> "${context.getString(R.string.co_yesterday)}, $time"
        else -> {
            val date = zonedDateTime.format(DateTimeFormatter.ofPattern("d MMMM", Locale("ru")))
            "$date, $time"
        }
    }
}.getOrElse {
    // Any parse or resource failure is logged and returned as an empty string instead of being
    // thrown.
    LoggerFacade.log(message = "Order time parse failed $it")
    ""
}

fun getCurrentUtcTime(): String {
    // The +00:00 offset is literal text, so it is only right because the formatter's zone is set
    // to UTC on the next line.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00", Locale.US)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    val date = Date()
    return sdf.format(date)
}

fun getTimestamp(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    val date = Date()
    return sdf.format(date)
}
