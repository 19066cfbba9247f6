package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import tg.x_2

/**
 * Interface for obtaining a security token for working with VPS.
 */
@Keep
interface VPSTokenProvider {

    /**
     * Cause for requesting a security token.
     */
    @Keep
    enum class RequestCause {
        /**
         * One of these two values is passed to requestToken to say why a token is being requested.
         */
        REFRESH,

        AUTHORIZATION_ERROR
    }

    /**
     * Retrieves a security token
     *
     * @param requestCause The reason for requesting the token
     * @return the requested token value
     */
    fun requestToken(requestCause: RequestCause): x_2<TokenValue>
}
