package modern.payments.clientBle.domain.model.response

/**
 * Authentication result; the session id is its only field.
 */
internal data class AuthModel(
    val sessionId: String
)
