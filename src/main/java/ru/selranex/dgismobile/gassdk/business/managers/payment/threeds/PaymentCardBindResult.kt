package ru.selranex.dgismobile.gassdk.business.managers.payment.threeds

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCard
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBinding
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSV1Check

/**
 * Bind card polling results
 * */
sealed interface PaymentCardBindResult {
    /**
     * Need to perform 3DS check
     *
     * @param cardBinding card binding entry
     * @param check 3DS V1 check data
     *
     * @see CardBinding
     * @see ThreeDSV1Check
     * */
    data class ThreeDSV1Validation(
        val cardBinding: CardBinding,
        val check: ThreeDSV1Check
    ) : PaymentCardBindResult

    /**
     * Success card bind result
     *
     * @param card bound card
     *
     * @see PaymentCard
     * */
    data class Success(val card: PaymentCard) : PaymentCardBindResult

    /**
     * Generic error type
     * */
    sealed interface Error : PaymentCardBindResult {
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
