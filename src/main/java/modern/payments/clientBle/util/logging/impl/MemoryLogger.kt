/*
 * Collects formatted log lines in memory and returns them joined as one string. Each call with a
 * message or a throwable becomes one entry with a timestamp, the process and thread ids, a
 * one-letter level and the tag. The stack trace is appended when a throwable is given.
 */
package modern.payments.clientBle.util.logging.impl

import android.os.Process
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import modern.payments.clientBle.util.logging.Journal
import modern.payments.clientBle.util.logging.Logger
import modern.payments.clientBle.util.logging.Priority

/**
 * Logger that keeps formatted entries in memory and exposes them as a journal.
 */
internal class MemoryLogger : Logger, Journal {
    private companion object {
        const val TIMESTAMP_FORMAT = "MM-dd HH:mm:ss.SSS"
    }

    /**
     * Entries are stored in the order of the log calls, and nothing here removes them.
     */
    private val entries = mutableListOf<String>()

    private fun createLogEntry(
        priority: Priority,
        tag: String,
        message: String?,
        throwable: Throwable?
    ): String {
        val priorityStr: String = when (priority) {
            Priority.DEBUG -> "D"
            Priority.INFO -> "I"
            Priority.ERROR -> "E"
            Priority.WARN -> "W"
            Priority.VERBOSE -> "V"
        }
        // A new formatter is created for each entry, using the device's default locale.
        val dateFormat =
            SimpleDateFormat(
                TIMESTAMP_FORMAT, Locale.getDefault()
            )
        val now = dateFormat.format(Date())
        // This is the process id and thread id, so pid 1234 on thread 5678 gives "1234-5678".
        val prefix = String.format(
            Locale.getDefault(),
            "%d-%d",
            Process.myPid(),
            Process.myTid()
        )
        val logEntry = StringBuilder().apply {
            // A null message is written as the text "null" here, because String.format prints null
            // that way for %s.
            append(String.format("%s %s %s %s: %s", now, prefix, priorityStr, tag, message))
            if (throwable != null) {
                append("\n")
                // The stack trace starts on a new line of the same entry, so one entry can span
                // several lines.
                append(Log.getStackTraceString(throwable))
            }
        }
        return logEntry.toString()
    }

    override fun log(tag: String, message: String?, throwable: Throwable?, priority: Priority) {
        if (message == null && throwable == null) {
            return
        }
        entries.add(createLogEntry(priority, tag, message, throwable))
    }

    override val journal: String
        get() {
            // Entries are separated by single newlines, with none after the last entry.
            return entries.joinToString("\n")
        }
}
