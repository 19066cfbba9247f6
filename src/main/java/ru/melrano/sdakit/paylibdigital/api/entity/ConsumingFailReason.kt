package ru.melrano.sdakit.paylibdigital.api.entity

/**
 * Reason carried by ConsumingState.Failed; UnhandledError covers any other failure, and its
 * message may be null.
 */
sealed class ConsumingFailReason {

    /**
     * Digital bill payment disabled on the device
     */
    object Disabled : ConsumingFailReason()

    /**
     * Payment SDK connection failed(no internet, service unavailable, etc)
     */
    object ConnectionTimeout : ConsumingFailReason()

    /**
     * Payment has been canceled by the user
     */
    object UserCanceled : ConsumingFailReason()

    object ItemAlreadyOwned : ConsumingFailReason()

    /**
     * Product with specified token has not been found
     */
    object PurchaseNotFound : ConsumingFailReason()

    /**
     * Any other error due payment consuming
     */
    data class UnhandledError(val message: String?) : ConsumingFailReason()
}
