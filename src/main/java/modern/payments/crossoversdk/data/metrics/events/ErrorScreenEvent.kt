/*
 * Hooks for the error screen being shown with its title and subtitle, and being closed.
 */
package modern.payments.crossoversdk.data.metrics.events

interface ErrorScreenEvent {
    fun errorShown(title: String, subtitle: String)
    fun errorClosed()
}
