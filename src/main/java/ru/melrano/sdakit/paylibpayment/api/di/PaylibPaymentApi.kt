/*
 * Makes the payment model available through the dependency-injection Api contract.
 */
package ru.melrano.sdakit.paylibpayment.api.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.paylibpayment.api.domain.PaymentModel

interface PaylibPaymentApi: Api {

    fun getModel(): PaymentModel
}
