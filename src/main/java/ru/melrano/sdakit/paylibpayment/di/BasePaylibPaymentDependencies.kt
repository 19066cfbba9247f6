package ru.melrano.sdakit.paylibpayment.di

import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider

/**
 * Dependencies of the payment module on the default backend; the host gives the client info and
 * the token, and may override the backend URL.
 */
abstract class BasePaylibPaymentDependencies : PaylibPaymentDependencies {

    override val backendUrlProvider: BackendUrlProvider = object : BackendUrlProvider {
        override val customSmartPayUrl: String = BackendUrlProvider.DEFAULT_SMARTPAY_URL
    }
}
