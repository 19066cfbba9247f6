/*
 * Lists each failure parseTokenReply can report, in the order its checks run, each paired with a
 * fixed numeric code from 1 to 10.
 */
package ru.selranex.auth.domain.entity

internal enum class TokenReplyErrorCode(val code: Int) {
    // --- REPORTED BY OUR LOGIC ---
    RESPONSE_BODY_READ_ERROR(1),
    EMPTY_RESPONSE_BODY(2),
    INVALID_JSON_FORMAT(3),
    MISSING_EXPECTED_FIELDS(4),
    OAUTH2_ERROR(5),
    OAUTH2_ERROR_MISSING_FIELDS(6),
    ACCESS_TOKEN_MISSING_OR_INVALID(7),
    REFRESH_TOKEN_MISSING_OR_INVALID(8),
    EXPIRES_IN_MISSING_OR_INVALID(9),
    TIMESTAMP_OVERFLOW(10),
}
