package ru.melrano.sdakit.paylibdigital.api.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.paylibdigital.api.domain.DigitalAvailability
import ru.melrano.sdakit.paylibdigital.api.domain.DigitalPayment

/**
 * Public Api of `Paylib Digital` component. It contains only public API required by the platform
 * to be delegated to the components depending on the `Paylib Digital` component.
 */
interface PaylibDigitalApi : Api {

    /**
     * Digital payments availability evaluator
     */
    fun getDigitalAvailability(): DigitalAvailability

    /**
     * Digital payments API
     */
    fun getDigitalPayment(): DigitalPayment
}
