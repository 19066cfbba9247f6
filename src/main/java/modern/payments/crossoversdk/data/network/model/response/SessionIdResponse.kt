/*
 * Holds a session response: identifiers, code challenge, state, nonce, scope, a deeplink and a
 * BNPL flag; only clientIdPhone is optional, defaulting to null.
 */
package modern.payments.crossoversdk.data.network.model.response

data class SessionIdResponse(
    val isBnplEnabled: Boolean,
    val deeplink: String,
    val codeChallengeMethod: String,
    val orderId: String,
    val scope: String,
    val sessionId: String,
    val clientId: String,
    val merchantId: String,
    val codeChallenge: String,
    val state: String,
    val nonce: String,
    val clientIdPhone: String? = null,
)
