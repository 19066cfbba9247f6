package modern.payments.clientBle.domain.model.response

/**
 * Данные сессии клиента: идентификаторы сессии, параметры PKCE, состояние и области доступа.
 */
data class SessionIdModel(
    val state: String,
    val sessionId: String,
    val clientId: String,
    val clientIdPhone: String,
    val nonce: String,
    val codeChallengeMethod: String,
    val codeChallenge: String,
    val scope: String,
    val refreshTokenIsActive: Boolean?,
)
