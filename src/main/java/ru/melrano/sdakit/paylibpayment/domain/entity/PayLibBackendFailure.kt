/*
 * Models backend request failures as a sealed hierarchy, where each subclass builds its exception
 * message from whatever HTTP code, message and URL it carries.
 */
package ru.melrano.sdakit.paylibpayment.domain.entity

public sealed class PayLibBackendFailure(
    public val description: String,
    cause: Throwable? = null,
) : Exception(description, cause) {

    internal class ParseError internal constructor(
        description: String,
        cause: Throwable? = null,
    ) : PayLibBackendFailure(description = description, cause = cause)

    /**
     * An explicit description wins; otherwise the message puts the URL first, and nulls print as
     * text, e.g. url "u", code 401, no message gives "u 401 null".
     */
    internal class AuthError internal constructor(
        val httpCode: Int? = null,
        private val httpMessage: String? = null,
        private val url: String,
        description: String? = null,
    ) : PayLibBackendFailure(description = description ?: "$url $httpCode $httpMessage")

    /**
     * One shared instance with a fixed description.
     */
    internal object NoInternetError : PayLibBackendFailure(description = "No internet connection")

    /**
     * The message orders code, message, then URL, e.g. "500 Internal u".
     */
    internal class ServerError internal constructor(
        val httpCode: Int,
        private val httpMessage: String,
        private val url: String,
    ) : PayLibBackendFailure(description = "$httpCode $httpMessage $url")

    internal class ClientError internal constructor(
        val httpCode: Int,
        private val httpMessage: String,
        private val url: String,
    ) : PayLibBackendFailure(description = "$httpCode $httpMessage $url")

    /**
     * A non-null cause message replaces the HTTP-based text, and the cause is also kept as the
     * exception cause.
     */
    internal class UnspecifiedError internal constructor(
        val httpCode: Int? = null,
        private val httpMessage: String? = null,
        private val url: String,
        cause: Throwable? = null,
    ) : PayLibBackendFailure(
        description = cause?.message ?: "$httpCode $httpMessage $url",
        cause = cause,
    )

    /**
     * A null description becomes an empty string.
     */
    internal class TimeoutError internal constructor(
        description: String? = null,
    ) : PayLibBackendFailure(description = description ?: "")
}
