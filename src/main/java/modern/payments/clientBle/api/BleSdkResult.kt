/*
 * Outcome passed to the config callback: payment state, readable description, authorisation flag
 * and session id.
 */
package modern.payments.clientBle.api

data class BleSdkResult(
    val state: SPayState,
    val description: String,
    val isAuthorised: Boolean,
    val localSessionId: String
)
