/*
 * Keeps two server-side OAuth2 error values as compile-time string constants.
 */
package ru.selranex.auth.domain.entity

/**
 * Standard OAuth 2.0 error codes.
 */
internal object OAuth2ErrorType {
    const val SERVER_ERROR = "server_error"
    const val TEMPORARILY_UNAVAILABLE = "temporarily_unavailable"
}
