/*
 * Hooks for the success screen being shown and closed.
 */
package modern.payments.crossoversdk.data.metrics.events

interface SuccessScreenEvent {
    fun successShown()
    fun successClosed()
}
