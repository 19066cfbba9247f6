/*
 * Severity levels passed as the first argument to LogManager.log.
 */
package ru.selranex.dgismobile.gassdk.core.managers.logs

enum class LogType {
    INFO,
    WARN,
    DEBUG,
    ERROR,
}
