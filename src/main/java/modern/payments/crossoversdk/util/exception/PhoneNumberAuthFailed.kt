/*
 * Distinct Throwable type that keeps the underlying error in a property, with cause left unset.
 */
package modern.payments.crossoversdk.util.exception

data class PhoneNumberAuthFailed(val throwable: Throwable) : Throwable()
