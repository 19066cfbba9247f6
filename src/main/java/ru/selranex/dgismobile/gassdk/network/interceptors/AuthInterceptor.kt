/*
 * Adds the session token as an authorization header to each outgoing OkHttp request: intercept
 * copies the request into a builder, addHeaders sets the header, and the rebuilt request continues
 * down the chain.
 */
package ru.selranex.dgismobile.gassdk.network.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider

/**
 * Интерцепторер, добавляющий авторизационный access токен к запросу.
 * Заголовок передаётся в формате Bearer.
 */
class AuthInterceptor(
    private val appConfigProvider: AppConfigProvider,
    private val authHeaderName: String = AUTHORIZATION_HEADER,
    private val authValuePattern: String = AUTHORIZATION_PATTERN,
) : Interceptor {

    private fun addHeaders(builder: Request.Builder): Request.Builder {
        var newBuilder = builder

        // An empty token leaves the request unchanged; otherwise header() sets or replaces the
        // value, e.g. token abc with the default pattern gives Bearer abc.
        appConfigProvider.sessionToken.takeIf(String::isNotEmpty)?.let { token ->
            newBuilder = newBuilder.header(authHeaderName, String.format(
                authValuePattern,
                token
            )) ?: return newBuilder
        }

        return newBuilder
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val sourceRequest = chain.request()
        val builder = sourceRequest.newBuilder()

        val newRequest = addHeaders(builder).build()

        return chain.proceed(newRequest)
    }

    /**
     * LogInterceptor reads AUTHORIZATION_HEADER to mask this header's value in its logs.
     */
    internal companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
        const val AUTHORIZATION_PATTERN = "Bearer %s" // NON-NLS
    }
}
