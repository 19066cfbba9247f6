/*
 * Turns a token-endpoint reply into a TokenReplyResult. The body text is read, parsed as a JSON
 * object and checked in a fixed order. The first failed check returns a SessionResponseError with
 * its own TokenReplyErrorCode. Only a reply with non-empty access and refresh tokens and a
 * positive expires_in becomes a Session, and its expiry is stored as an absolute time in seconds.
 */
package ru.selranex.auth.data.utils

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

import ru.selranex.auth.domain.entity.TokenReplyErrorCode
import ru.selranex.auth.domain.entity.TokenReplyResult

internal fun parseTokenReply(response: Response<ResponseBody>): TokenReplyResult {
    // Success bodies and error bodies go through the same checks, so an OAuth2 error sent with a
    // non-2xx status is still parsed.
    val body = if (response.raw().isSuccessful) response.body() else response.errorBody()
    // Reading consumes the body, and any failure while reading is returned with the exception
    // message instead of being thrown.
    val errorBody = try {
        body?.string()
    } catch (e: Exception) {
        return TokenReplyResult.SessionResponseError(
            errorCode = TokenReplyErrorCode.RESPONSE_BODY_READ_ERROR,
            oauth2ErrorType = null,
            errorDescription = "Unable to read response body: ${e.message}"
        )
    }

    // A missing body and a whitespace-only body are both treated as empty.
    if (errorBody.isNullOrBlank()) {
        return TokenReplyResult.SessionResponseError(
            errorCode = TokenReplyErrorCode.EMPTY_RESPONSE_BODY,
            oauth2ErrorType = null,
            errorDescription = "Empty response body"
        )
    }

    val json = try {
        JSONObject(errorBody)
    } catch (e: Exception) {
        return TokenReplyResult.SessionResponseError(
            errorCode = TokenReplyErrorCode.INVALID_JSON_FORMAT,
            oauth2ErrorType = null,
            errorDescription = "Invalid JSON format: ${e.message}"
        )
    }

    // isNull is true for an absent key or a JSON null, so at least one of the two fields must
    // carry a value.
    if (json.isNull("access_token") && json.isNull("error")) {
        return TokenReplyResult.SessionResponseError(
            errorCode = TokenReplyErrorCode.MISSING_EXPECTED_FIELDS,
            oauth2ErrorType = null,
            errorDescription = "Reply is not an object or missing expected fields"
        )
    }

    // When error is present it wins, even if access_token is also present.
    if (json.has("error")) {
        val errorCode = json.optString("error", null)
        val errorDescription = json.optString("error_description", null)

        // Both error and error_description must be present; otherwise the error type itself is
        // dropped.
        return if (errorCode != null && errorDescription != null) {
            TokenReplyResult.SessionResponseError(
                errorCode = TokenReplyErrorCode.OAUTH2_ERROR,
                oauth2ErrorType = errorCode,
                errorDescription = errorDescription
            )
        } else {
            TokenReplyResult.SessionResponseError(
                errorCode = TokenReplyErrorCode.OAUTH2_ERROR_MISSING_FIELDS,
                oauth2ErrorType = null,
                errorDescription = "OAuth2 Error object with missing fields"
            )
        }
    }

    // An empty string counts as missing.
    val accessToken = json.optString("access_token", null)
    if (accessToken.isNullOrEmpty()) {
        return TokenReplyResult.SessionResponseError(
            errorCode = TokenReplyErrorCode.ACCESS_TOKEN_MISSING_OR_INVALID,
            oauth2ErrorType = null,
            errorDescription = "access_token is missing or has invalid format"
        )
    }

    val refreshToken = json.optString("refresh_token", null)
    if (refreshToken.isNullOrEmpty()) {
        return TokenReplyResult.SessionResponseError(
            errorCode = TokenReplyErrorCode.REFRESH_TOKEN_MISSING_OR_INVALID,
            oauth2ErrorType = null,
            errorDescription = "refresh_token is missing or has invalid format"
        )
    }

    // A missing value defaults to -1, so an absent, zero or negative expires_in fails here.
    val expiresInRelative = json.optInt("expires_in", -1).takeIf { it > 0 }
        ?: return TokenReplyResult.SessionResponseError(
            errorCode = TokenReplyErrorCode.EXPIRES_IN_MISSING_OR_INVALID,
            oauth2ErrorType = null,
            errorDescription = "expires_in is missing or has invalid format"
        )

    val nowSeconds = (System.currentTimeMillis() / 1000).toInt()

    // The test is written as a subtraction so it cannot overflow itself; with nowSeconds at
    // Int.MAX_VALUE - 100, an expires_in of 200 is rejected.
    if (expiresInRelative > Int.MAX_VALUE - nowSeconds) {
        return TokenReplyResult.SessionResponseError(
            errorCode = TokenReplyErrorCode.TIMESTAMP_OVERFLOW,
            oauth2ErrorType = null,
            errorDescription = "Timestamp overflow: expires_in calculation exceeds Int range"
        )
    }

    // For example, nowSeconds 1000 and expires_in 3600 store expiresIn 4600, with createdAt 1000.
    val expiresInAbsolute = nowSeconds + expiresInRelative

    return TokenReplyResult.Session(
        accessToken = accessToken,
        refreshToken = refreshToken,
        expiresIn = expiresInAbsolute,
        createdAt = nowSeconds
    )
}
