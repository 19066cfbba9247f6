package modern.payments.clientBle.data.network.model.response

import Ya.b_2

/**
 * Nullable so that a missing sessionId reaches toModel, which rejects it.
 */
data class AuthResponse(
    @b_2("sessionId")
    val sessionId: String?
)
