package modern.payments.clientBle.util.logging

/**
 * Log levels, mapped by each logger to its own output.
 */
enum class Priority {
    DEBUG,
    INFO,
    ERROR,
    WARN,
    VERBOSE
}
