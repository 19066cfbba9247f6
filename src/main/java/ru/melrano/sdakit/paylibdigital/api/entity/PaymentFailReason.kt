package ru.melrano.sdakit.paylibdigital.api.entity

/**
 * Reason carried by PaymentState.Failed. Unlike ConsumingFailReason it has AlreadyStarted and
 * ProductNotFound, but no PurchaseNotFound.
 */
sealed class PaymentFailReason {

    /**
     * Digital payments disabled on the device
     */
    object Disabled : PaymentFailReason()

    /**
     * Payment is already started
     */
    object AlreadyStarted : PaymentFailReason()

    /**
     * Payment SDK connection failed(no internet, service unavailable, etc)
     */
    object ConnectionTimeout : PaymentFailReason()

    /**
     * Product with the specified id not found
     */
    object ProductNotFound : PaymentFailReason()

    /**
     * Payment has been canceled by the user
     */
    object UserCanceled : PaymentFailReason()

    /**
     * Some error occurred because the product has already been purchased
     */
    object ItemAlreadyOwned : PaymentFailReason()

    /**
     * Any other error due payment
     */
    data class UnhandledError(val message: String?) : PaymentFailReason()
}
