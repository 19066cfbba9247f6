/*
 * Sealed result of a payment flow: success, cancellation, unavailability with its cause, or
 * failure.
 */
package modern.payments.clientBle.api

sealed interface SPayState {
    data object Success : SPayState
    data object Cancel : SPayState
    data class Unavailable(val error: BleSdkUnavailableError) : SPayState
    data class Fail(val error: Throwable) : SPayState
}
