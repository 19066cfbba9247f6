/*
 * Immutable response model with one field: the session id string.
 */
package modern.payments.clientBle.domain.model.response

data class AuthModel(
    val sessionId: String
)
