package ru.selranex.dgismobile.gassdk.business.managers.payment.threeds

import ru.selranex.dgismobile.gassdk.core.models.payment.card.url.CardBindingUrl

/**
 * Result of a card binding url request
 * */
sealed interface PaymentUrlResult {
    /**
     * Card binding url received successfully
     *
     * @param bindingUrlResult received [CardBindingUrl]
     *
     * @see CardBindingUrl
     * */
    data class Success(val bindingUrlResult: CardBindingUrl) : PaymentUrlResult

    /**
     * Generic error type
     * */
    sealed interface Error : PaymentUrlResult {
        /**
         * [NoInternetException] thrown from payment manager
         * */
        object NoInternetError : Error

        /**
         * General error
         * */
        object GeneralError : Error
    }
}
