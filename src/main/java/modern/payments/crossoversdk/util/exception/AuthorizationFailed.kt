/*
 * Wraps a throwable as a field, not as the Throwable cause.
 */
package modern.payments.crossoversdk.util.exception

internal data class AuthorizationFailed(val throwable: Throwable) : Throwable()
