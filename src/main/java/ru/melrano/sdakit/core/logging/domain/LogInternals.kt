/*
 * Gates each log call on the log mode: only under LOG_ALWAYS is the message lambda evaluated,
 * once, written to the core logger under a prefixed tag, and then stored in the repository if its
 * mode is ENABLED. The level functions differ only in which CoreLogger method they pass to
 * handleLog. sendBreadcrumb and sendError report to analytics regardless of either mode.
 */
package ru.melrano.sdakit.core.logging.domain

import ru.melrano.sdakit.core.analytics.domain.Analytics

/**
 * Implementation of logging functions used by loggers.
 */

public class LogInternals(
    public val logMode: () -> LoggerFactory.LogMode,
    public val logRepoMode: () -> LoggerFactory.LogRepoMode,
    public val analytics: Analytics,
    public val logRepo: LogRepo,
    public val coreLogger: CoreLogger,
    public val logPrefix: LoggerFactory.Prefix,
) {
    public inline fun d(
        tag: String,
        category: LogCategory,
        thr: Throwable?,
        message: () -> String
    ) {
        handleLog(message, tag, category, thr, CoreLogger::d)
    }

    public inline fun e(
        tag: String,
        category: LogCategory,
        thr: Throwable?,
        message: () -> String
    ) {
        handleLog(message, tag, category, thr, CoreLogger::e)
    }

    /**
     * Both mode suppliers are read on every call, so a mode change applies to the next message,
     * and when logging is off the message lambda never runs.
     */
    public inline fun handleLog(
        message: () -> String,
        tag: String,
        category: LogCategory,
        th: Throwable?,
        fn: (CoreLogger, String, String, Throwable?) -> Unit,
    ) {
        if (logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
            val messageString = message()
            // The core logger gets the prefixed tag, while the repository below receives the raw
            // tag.
            fn(coreLogger, prepareTag(tag), messageString, th)
            handleLogRepo(tag, category, messageString)
        }
    }

    /**
     * Stores the message in [logRepo] when the repository is enabled.
     */
    public fun handleLogRepo(tag: String, category: LogCategory, messageString: String) {
        if (logRepoMode() == LoggerFactory.LogRepoMode.ENABLED) {
            logRepo.addMessage(tag, category, messageString)
        }
    }


    public inline fun i(
        tag: String,
        category: LogCategory,
        thr: Throwable?,
        message: () -> String
    ) {
        handleLog(message, tag, category, thr, CoreLogger::i)
    }



    public inline fun v(
        tag: String,
        category: LogCategory,
        thr: Throwable?,
        message: () -> String
    ) {
        handleLog(message, tag, category, thr, CoreLogger::v)
    }

    public inline fun w(
        tag: String,
        category: LogCategory,
        thr: Throwable?,
        message: () -> String
    ) {
        handleLog(message, tag, category, thr, CoreLogger::w)
    }


    /**
     * Same steps as handleLog's body, but with no mode check and an already built string.
     */
    public fun logAlways(
        tag: String,
        category: LogCategory,
        th: Throwable?,
        messageString: String,
        fn: (CoreLogger, String, String, Throwable? ) -> Unit
    ) {
        fn(coreLogger, prepareTag(tag), messageString, th)
        handleLogRepo(tag, category, messageString)
    }

    /**
     * With logPrefix.v equal to "app" and tag "Net", the result is "app/Net".
     */
    public fun prepareTag(tag: String): String = "${logPrefix.v}/$tag"
    public fun sendBreadcrumb(message: String, thr: Throwable?) {
        analytics.logMessage(message)
        // Only the throwable's message text is sent, and nothing extra when thr or its message is
        // null.
        thr?.message?.let { analytics.logMessage(it) }
    }
    public fun sendError(message: String, thr: Throwable?) {
        analytics.logMessage(message)
        thr?.let { analytics.logError(it) }
    }


    /**
     * Reorders arguments to match add, which takes category before tag.
     */
    public fun LogRepo.addMessage(tag:String,category: LogCategory, message:String){
        add(category, tag, message)
    }

}
