/*
 * Carries the fields of an authorization request, where the auth code, state and redirect URI
 * default to null.
 */
package modern.payments.crossoversdk.data.network.model.request

data class AuthRequest(
    val resourceName: String,
    val orderId: String,
    val deviceInfo: String,
    val sessionId: String,
    val authCode: String? = null,
    val state: String? = null,
    val redirectUri: String? = null
)
