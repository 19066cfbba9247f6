/*
 * These are the levels given to Logger. When logging is disabled, LoggerFacade lets only ERROR
 * pass.
 */
package modern.payments.crossoversdk.util.logging

internal enum class Priority {
    DEBUG,
    INFO,
    ERROR,
    WARN,
    VERBOSE
}
