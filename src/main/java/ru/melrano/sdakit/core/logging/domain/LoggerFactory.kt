package ru.melrano.sdakit.core.logging.domain

import androidx.annotation.Keep
import logger.Logger
import lazy.Lazy

/**
 * Factory of [Logger]-s.
 */
@Keep
interface LoggerFactory {

    /**
     * Returns instance of [Logger] with corresponding [tag].
     */
    fun get(tag: String): Logger

    /**
     * Returns instance of lazy [Logger] of type [Lazy].
     */
    fun lazy(tag: String): Lazy<Logger>

    /**
     * Logging mode.
     */
    @Keep
    enum class LogMode {
        /** Always log */
        LOG_ALWAYS,

        /** Log only for debug builds */
        LOG_DEBUG_ONLY,

        /** Exclude logging for both debug and release builds. */
        LOG_NEVER
    }

    /**
     * Log repo mode.
     */
    @Keep
    enum class LogRepoMode {
        ENABLED,
        DISABLED
    }

    /**
     * A class for configuring the prefix that can be set for all log messages.
     */
    data class LogPrefix(val prefix: String) {
        /**
         * Replaces the data class default text: LogPrefix("app") prints as "Prefix(v=app)" instead
         * of "LogPrefix(prefix=app)".
         */
        override fun toString(): String = "Prefix(v=$prefix)"
    }

    /**
     * An empty companion lets extension members be declared on it and called as
     * LoggerFactory.name.
     */
    companion object
}
