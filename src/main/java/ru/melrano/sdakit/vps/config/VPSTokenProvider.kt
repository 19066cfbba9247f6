package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import io.reactivex.Single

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
    fun requestToken(requestCause: RequestCause): Single<TokenValue>
}
