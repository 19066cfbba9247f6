/*
 * Single logging entry point; callers omitting a category get LogCategory.NONE.
 */
package ru.selranex.dgismobile.gassdk.core.managers.logs

interface LogManager {
    fun log(logType: LogType, logMessage: String, category: LogCategory = LogCategory.NONE)
}
