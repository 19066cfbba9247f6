package ru.melrano.sdakit.paylibdigital.api.entity

/**
 * States emitted by DigitalPayment.beginPayment; Succeed carries the DigitalInfo the host must
 * keep for backend validation and consuming.
 */
sealed class PaymentState {

    /**
     * Payment flow started
     */
    object Started : PaymentState()

    /**
     * Connecting to the Payment SDK
     */
    object Connecting : PaymentState()

    /**
     * Loading payment details from the merchant sever
     */
    object LoadingDetails : PaymentState()

    /**
     * Paying for the specified product
     */
    object Paying : PaymentState()

    /**
     * Waiting for the purchase information sent from the Payment SDK
     */
    object WaitingForPurchase : PaymentState()

    /**
     * Payment for the product was successfully processed.
     * Main information is available through attached [DigitalInfo].
     */
    data class Succeed(val info: DigitalInfo) : PaymentState()

    /**
     * Payment for the product failed
     */
    data class Failed(val reason: PaymentFailReason) : PaymentState()
}
