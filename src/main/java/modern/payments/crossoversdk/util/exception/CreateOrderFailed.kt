/*
 * Keeps the failing throwable as a data field; equality compares it.
 */
package modern.payments.crossoversdk.util.exception

internal data class CreateOrderFailed(val throwable: Throwable) : Throwable()
