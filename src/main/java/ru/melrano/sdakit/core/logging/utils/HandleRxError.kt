package ru.melrano.sdakit.core.logging.utils

import io.reactivex.plugins.RxJavaPlugins

import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * Builds an Rx error handler that logs the error with [logger] and, when [fireAssert] is set
 * and the log mode is LOG_ALWAYS, also passes it to [RxJavaPlugins] wrapped in an [AssertionError].
 */
fun handleRxError(
    logger: LocalLogger,
    fireAssert: Boolean = true,
    message: LogMessage,
): (Throwable) -> Unit = { th: Throwable ->
    if (fireAssert) {
        // Runs before the reporting below, so if the plugin error handler throws, the error is
        // neither sent nor logged.
        fireAssert(logger, th, message)
    }

    // The error is always reported; it is printed and stored only in LOG_ALWAYS mode
    val category = LogCategory.COMMON
    val text = message(th)
    logger.logInternals.sendError(text, th)
    val logInternals = logger.logInternals
    val tag = logger.tag
    if (logInternals.logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
        logInternals.coreLogger.e(logInternals.prepareTag(tag), text, th)
        logInternals.handleLogRepo(tag, category, text)
    }
}

private inline fun fireAlwaysAssert(th: Throwable, message: LogMessage) {
    // message is evaluated here again, apart from the text built for logging; the original error
    // stays attached as the cause.
    RxJavaPlugins.onError(AssertionError(message(th), th))
}

private inline fun fireDebugAssert(th: Throwable, message: LogMessage) = Unit

private inline fun fireAssert(logger: LocalLogger, th: Throwable, message: LogMessage) =
    when (logger.logInternals.logMode()) {
        LoggerFactory.LogMode.LOG_ALWAYS -> fireAlwaysAssert(th, message)
        LoggerFactory.LogMode.LOG_DEBUG_ONLY -> fireDebugAssert(th, message)
        LoggerFactory.LogMode.LOG_NEVER -> Unit
    }

/**
 * Turns the caught Throwable into log text; may be called more than once per error.
 */
typealias LogMessage = (Throwable) -> String
