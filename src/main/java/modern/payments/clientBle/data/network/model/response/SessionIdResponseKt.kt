/*
 * Converts a nullable network session response into the domain SessionIdModel and throws rather
 * than passing nulls on. The receiver is checked first, then each string field in the order it is
 * declared, so the exception names only the first missing field.
 */
@file:JvmName("SessionIdResponseKt")

package modern.payments.clientBle.data.network.model.response

import modern.payments.clientBle.data.util.exception.NullRequiredResponseException
import modern.payments.clientBle.data.util.exception.RequiredFieldMissingException
import modern.payments.clientBle.domain.model.response.SessionIdModel

/**
 * Преобразует ответ в доменную модель; бросает исключение, если ответ
 * или одно из обязательных полей отсутствует.
 * @receiver SessionIdResponse?
 * @return SessionIdModel
 */
internal fun SessionIdResponse?.toModel(): SessionIdModel {
    // A null receiver means the whole response body was absent, and it is reported apart from a
    // missing field.
    if (this == null) {
        throw NullRequiredResponseException("SessionIdResponse")
    }

    // Each field is copied into a local val so that a smart cast makes it non-null for the
    // constructor. For example, if state and scope are both null, only "state" is reported.
    val stateVar = this.state
    if (stateVar == null) {
        throw RequiredFieldMissingException("state")
    }
    val sessionIdVar = this.sessionId
    if (sessionIdVar == null) {
        throw RequiredFieldMissingException("sessionId")
    }
    val clientIdVar = this.clientId
    if (clientIdVar == null) {
        throw RequiredFieldMissingException("clientId")
    }
    val clientIdPhoneVar = this.clientIdPhone
    if (clientIdPhoneVar == null) {
        throw RequiredFieldMissingException("clientIdPhone")
    }
    val nonceVar = this.nonce
    if (nonceVar == null) {
        throw RequiredFieldMissingException("nonce")
    }
    val codeChallengeMethodVar = this.codeChallengeMethod
    if (codeChallengeMethodVar == null) {
        throw RequiredFieldMissingException("codeChallengeMethod")
    }
    val codeChallengeVar = this.codeChallenge
    if (codeChallengeVar == null) {
        throw RequiredFieldMissingException("codeChallenge")
    }
    val scopeVar = this.scope
    if (scopeVar == null) {
        throw RequiredFieldMissingException("scope")
    }
    // refreshTokenIsActive is not checked and goes into the model unchanged, so a null here never
    // throws.
    val refreshTokenIsActiveVar = this.refreshTokenIsActive
    return SessionIdModel(
        state = stateVar,
        sessionId = sessionIdVar,
        clientId = clientIdVar,
        clientIdPhone = clientIdPhoneVar,
        nonce = nonceVar,
        codeChallengeMethod = codeChallengeMethodVar,
        codeChallenge = codeChallengeVar,
        scope = scopeVar,
        refreshTokenIsActive = refreshTokenIsActiveVar,
    )
}
