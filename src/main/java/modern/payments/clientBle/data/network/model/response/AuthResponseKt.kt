/*
 * Converts a possibly null AuthResponse into AuthModel, rejecting absent data before it reaches
 * the domain layer.
 */
@file:JvmName("AuthResponseKt")

package modern.payments.clientBle.data.network.model.response

import modern.payments.clientBle.data.util.exception.NullRequiredResponseException
import modern.payments.clientBle.data.util.exception.RequiredFieldMissingException
import modern.payments.clientBle.domain.model.response.AuthModel

/**
 * A null response throws NullRequiredResponseException with the class's simple name, and a null
 * sessionId throws RequiredFieldMissingException.
 */
fun AuthResponse?.toModel() = AuthModel(
    sessionId = (this ?: throw NullRequiredResponseException(AuthResponse::class.java.simpleName)).sessionId
        ?: throw RequiredFieldMissingException("sessionId")
)
