/*
 * Holds the auth request fields filled by GetAuthModelParams.toRequest; redirectUri, authCode and
 * state may be null, the rest are required.
 */
package modern.payments.clientBle.data.network.model.request

data class AuthRequest(
    val sessionId: String,
    val authMethod: String,
    val deviceInfo: String,
    val redirectUri: String?,
    val authCode: String?,
    val state: String?,
    val applicationName: String,
)
