package ru.melrano.sdakit.paylibdigital.api.domain

/**
 * Digital payments availability evaluator
 */
interface DigitalAvailability {

    /**
     * Returns true if digital payments are available
     */
    fun isDigitalPaymentAvailable() : Boolean
}
