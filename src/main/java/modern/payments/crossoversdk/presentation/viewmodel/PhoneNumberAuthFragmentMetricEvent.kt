/*
 * Sealed metric events for the auth web view: shown, failed with error text, or a result URI
 * string.
 */
package modern.payments.crossoversdk.presentation.viewmodel

internal sealed interface PhoneNumberAuthFragmentMetricEvent {
    data object AuthWebViewShown : PhoneNumberAuthFragmentMetricEvent
    data class AuthWebViewError(val error: String) : PhoneNumberAuthFragmentMetricEvent

    data class AuthWebViewResult(
        val uri: String
    ) : PhoneNumberAuthFragmentMetricEvent
}
