/*
 * Holds package-level helpers for BackgroundInflater: the verbose-logging switch, the
 * worker-thread name counter, small SparseArray and SparseIntArray helpers, the timing message,
 * and the adapter from LoggerFactory to BackgroundInflater.Logger.
 */
@file:JvmName("BackgroundInflaterKt")

package ru.melrano.sdakit.core.ui.utils.background.inflater

import android.os.SystemClock
import android.util.SparseArray
import android.util.SparseIntArray

import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * Specify if we want to see additional debug logs
 */
@Suppress("ConstPropertyName")
internal const val VERBOSE_DEBUG_LOG = false

/**
 * Only used to give each thread that a BackgroundInflater creates for itself a distinct name.
 */
internal var threadIndex = 0

/**
 * A missing key counts as 0, so the first call simply stores valueToAdd.
 */
internal fun SparseIntArray.addToValue(key: Int, valueToAdd: Int) {
    put(key, get(key, 0) + valueToAdd)
}

internal fun LoggerFactory.createLogger(): BackgroundInflater.Logger =
    object : BackgroundInflater.Logger {

        private val log: LocalLogger = this@createLogger.get("BackgroundInflater")

        // Errors always go to sendError; the core logger and log repository receive them only in
        // LOG_ALWAYS mode.
        override fun e(throwable: Throwable, msg: () -> String) {
            val category = LogCategory.COMMON
            val message = msg()
            log.logInternals.sendError(message, throwable)
            val logInternals = log.logInternals
            val tag = log.tag
            if (logInternals.logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
                logInternals.coreLogger.e(logInternals.prepareTag(tag), message, throwable)
                logInternals.handleLogRepo(tag, category, message)
            }
        }

        // The message lambda is evaluated only in LOG_ALWAYS mode, so otherwise no debug string is
        // built.
        override fun d(msg: () -> String) {
            val category = LogCategory.COMMON
            val logInternals = log.logInternals
            val tag = log.tag
            if (logInternals.logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
                val message = msg()
                logInternals.coreLogger.d(logInternals.prepareTag(tag), message, null)
                logInternals.handleLogRepo(tag, category, message)
            }
        }

    }

/**
 * A stored null is treated as absent and replaced with a fresh default.
 */
internal inline fun <E> SparseArray<E>.getOrPut(
    key: Int,
    defaultValue: () -> E,
): E =
    get(key) ?: defaultValue().also {
        put(key, it)
    }

/**
 * Elapsed time comes from elapsedRealtime, in milliseconds since start.
 */
internal fun logPreInflateInternalFinished(
    factory: LayoutFactory<*>,
    quantityParam: Int,
    start: Long,
): String =
    "preInflateInternal" +
        " id=${factory.id} ${factory.label}, qty=$quantityParam" +
        " finished in=${SystemClock.elapsedRealtime() - start}"
