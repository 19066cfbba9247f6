/*
 * Wraps an underlying throwable in a field, outside Throwable's cause chain.
 */
package modern.payments.crossoversdk.util.exception

internal data class ListOrdersFailed(val throwable: Throwable) : Throwable()
