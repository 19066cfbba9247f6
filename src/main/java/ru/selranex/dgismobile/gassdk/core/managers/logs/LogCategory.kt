/*
 * Tags a log entry's area; NONE is LogManager.log's default category.
 */
package ru.selranex.dgismobile.gassdk.core.managers.logs

enum class LogCategory {
    NONE,
    NETWORK,
}
