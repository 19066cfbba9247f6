/*
 * Event kinds that the tracker routes to different categories and send calls.
 */
package modern.payments.crossoversdk.data.metrics.model

enum class EventType {
    DEFAULT,
    TECH,
    SENSITIVE
}
