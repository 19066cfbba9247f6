/*
 * Throwable with no message or cause, told apart by its type.
 */
package modern.payments.crossoversdk.util.exception

internal class AuthorizationCancelled : Throwable()
