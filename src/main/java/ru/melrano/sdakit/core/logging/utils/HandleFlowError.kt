/*
 * Extends a Flow so that exceptions thrown upstream are caught and reported instead of
 * propagating. When fireAssert is set, the logger's log mode picks the assertion path first. Every
 * caught error then goes to logInternals.sendError. Printing through coreLogger and storing
 * through handleLogRepo happen only in LOG_ALWAYS mode.
 */
package ru.melrano.sdakit.core.logging.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

fun <T> Flow<T>.handleFlowError(
    logger: LocalLogger,
    fireAssert: Boolean = true,
    message: LogMessage,
): Flow<T> {
    // catch handles only upstream exceptions, and this handler neither emits nor rethrows, so the
    // returned flow completes normally after the error.
    return this.catch { th ->
        if (fireAssert) {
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
}

private inline fun fireAlwaysAssert(th: Throwable, message: LogMessage) =
    Assert.fail { message(th) }

private inline fun fireDebugAssert(th: Throwable, message: LogMessage) = Unit

/**
 * LOG_DEBUG_ONLY and LOG_NEVER both end in Unit, so only LOG_ALWAYS reaches Assert.fail.
 */
private inline fun fireAssert(logger: LocalLogger, th: Throwable, message: LogMessage) =
    when (logger.logInternals.logMode()) {
        LoggerFactory.LogMode.LOG_ALWAYS -> fireAlwaysAssert(th, message)
        LoggerFactory.LogMode.LOG_DEBUG_ONLY -> fireDebugAssert(th, message)
        LoggerFactory.LogMode.LOG_NEVER -> Unit
    }
