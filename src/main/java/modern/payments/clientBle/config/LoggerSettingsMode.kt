/*
 * Defines three settings that select the extent of logging.
 */
package modern.payments.clientBle.config

public enum class LoggerSettingsMode {
    REQUESTS,
    REQUESTS_AND_METRICS,
    ALL
}
