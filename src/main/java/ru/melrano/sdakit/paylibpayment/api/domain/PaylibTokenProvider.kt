package ru.melrano.sdakit.paylibpayment.api.domain

import io.reactivex.Single
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibToken

interface PaylibTokenProvider {

    /**
     * Method is called when PayLibSDK needs a token.
     * @param cause Why the token is requested.
     */
    fun requestToken(cause: RequestCause): Single<PaylibToken>

    /**
     * Tells the provider whether a routine refresh or a failed authorization triggered this token
     * request.
     */
    enum class RequestCause {

        /**
         * A token is needed for a request.
         */
        REFRESH,

        /**
         * A request failed with an authorization error.
         */
        AUTHORIZATION_ERROR,
    }
}
