/*
 * Exposes the backend URL provider and merchant ID provider that the payment config component
 * hands to other modules.
 */
package ru.melrano.sdakit.paylib.config.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibnative.api.config.MerchantIdProvider

interface PaylibConfigApi : Api {
    val backendUrlProvider: BackendUrlProvider
    val merchantIdProvider: MerchantIdProvider
}
