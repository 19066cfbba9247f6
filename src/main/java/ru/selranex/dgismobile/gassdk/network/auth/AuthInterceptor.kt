/*
 * OkHttp interceptor that rebuilds each outgoing request and, when a token is set, adds an auth
 * header built by filling the pattern with the token.
 */
package ru.selranex.dgismobile.gassdk.network.auth

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Token is mutable, so a new value applies to every request intercepted after it is set.
 */
class AuthInterceptor(
    var token: String = "",
    private val authHeaderName: String = AUTHORIZATION_HEADER,
    private val authValuePattern: String = AUTHORIZATION_PATTERN,
) : Interceptor {

    companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
        const val AUTHORIZATION_PATTERN = "Bearer-%s"
    }

    private fun addHeaders(builder: Request.Builder): Request.Builder = builder.apply {
        // An empty token leaves the request unchanged; otherwise header() replaces any existing
        // value, e.g. token "abc" with the defaults gives "Authorization: Bearer-abc".
        token.takeIf { it.isNotEmpty() }
            ?.let { token ->
                header(authHeaderName, String.format(authValuePattern, token))
            }
    }

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        addHeaders(chain.request().newBuilder()).build(),
    )
}
