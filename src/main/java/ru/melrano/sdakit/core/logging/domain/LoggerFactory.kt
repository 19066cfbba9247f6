package ru.melrano.sdakit.core.logging.domain

import androidx.annotation.Keep

/**
 * Factory of [LocalLogger]-s.
 */
@Keep
interface LoggerFactory {

    /**
     * Returns instance of [LocalLogger] with corresponding [tag].
     */
    fun get(tag: String): LocalLogger

    /**
     * Returns instance of lazy [LocalLogger] of type [Lazy].
     */
    fun lazy(tag: String): Lazy<LocalLogger>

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
    data class Prefix(val v: String)

    /**
     * An empty companion lets extension members be declared on it and called as
     * LoggerFactory.name.
     */
    companion object
}
