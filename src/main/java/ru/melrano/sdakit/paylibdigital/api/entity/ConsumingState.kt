package ru.melrano.sdakit.paylibdigital.api.entity

/**
 * States emitted by DigitalPayment.consumePurchase; only Failed carries data, a
 * ConsumingFailReason.
 */
sealed class ConsumingState {

    /**
     * Consuming payments flow started
     */
    object Started : ConsumingState()

    /**
     * Connecting to the Payment SDK
     */
    object Connecting : ConsumingState()

    /**
     * Consuming the successfully paid item
     */
    object Consuming : ConsumingState()

    /**
     * Consuming payment for the product succeeded
     */
    object Succeed : ConsumingState()

    /**
     * Consuming payment for the product failed
     */
    data class Failed(val reason: ConsumingFailReason) : ConsumingState()
}
