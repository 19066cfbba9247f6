package ru.melrano.sdakit.core.logging.domain

/**
 * Category of a log line, by which the log repository filters.
 */
enum class LogCategory {
    COMMON
}
