/*
 * Contract for reporting named metric events and caught throwables.
 */
package modern.payments.crossoversdk.data.metrics

import modern.payments.crossoversdk.data.metrics.model.EventType

interface MetricsTracker {
    /**
     * Callers may omit params, which is then null, and eventType, which then defaults to DEFAULT.
     */
    fun sendEvent(event: String, params: Map<String, String>? = null, eventType: EventType = EventType.DEFAULT)
    fun sendThrowable(throwable: Throwable)
}
