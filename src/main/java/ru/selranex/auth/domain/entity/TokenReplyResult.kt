package ru.selranex.auth.domain.entity

/**
 * Result of parsing an OAuth2 token reply: either a session or an error.
 */
internal sealed class TokenReplyResult {
    /**
     * expiresIn is an absolute epoch second, not a lifetime. createdAt is the local parse time.
     */
    data class Session(
        val accessToken: String,
        val refreshToken: String,
        val expiresIn: Int,
        val createdAt: Int
    ) : TokenReplyResult()
    /**
     * oauth2ErrorType is non-null only for OAUTH2_ERROR.
     */
    data class SessionResponseError(
        val errorCode: TokenReplyErrorCode,
        val oauth2ErrorType: String?,
        val errorDescription: String
    ) : TokenReplyResult()
}
