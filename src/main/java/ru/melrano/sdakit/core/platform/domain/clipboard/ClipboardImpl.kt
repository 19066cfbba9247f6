/*
 * Copies plain text to the system clipboard through a ClipboardManager that is looked up once from
 * the application context at construction. When that service is missing, copy sets no clip and
 * returns false, and it may log the failure through the logger's internals.
 */
package ru.melrano.sdakit.core.platform.domain.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import javax.inject.Inject
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * Default implementation of the [Clipboard] interface.
 */
internal class ClipboardImpl @Inject constructor(
    @AppContext context: Context,
    loggerFactory: LoggerFactory
) : Clipboard {

    private val logger: LocalLogger = loggerFactory.get("ClipboardImpl")
    /**
     * The nullable cast keeps a missing service as null instead of failing construction, and copy
     * checks for it on each call.
     */
    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

    override fun copy(label: String, text: String): Boolean {
        if (clipboard != null) {
            // This replaces whatever primary clip the system held before.
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
            return true
        } else {
            val logInternals = logger.logInternals
            val tag = logger.tag
            // Debug output is written only when logging is forced on
            if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                // The same message goes both to the core logger under the prepared tag and to the
                // log repository under the COMMON category.
                logInternals.coreLogger.d(logInternals.prepareTag(tag), "Clipboard service is unavailable", null)
                logInternals.handleLogRepo(tag, LogCategory.COMMON, "Clipboard service is unavailable")
            }
            // False tells the caller that nothing was copied.
            return false
        }
    }

}
