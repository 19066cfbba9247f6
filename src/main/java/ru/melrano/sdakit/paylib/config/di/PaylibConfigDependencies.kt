package ru.melrano.sdakit.paylib.config.di

import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibnative.api.config.MerchantIdProvider

/**
 * Dependencies that must be provided from the outer component.
 */
interface PaylibConfigDependencies {
    /**
     * With no modules, these two values are exactly what PaylibConfigApi hands out.
     */
    val backendUrlProvider: BackendUrlProvider
    val merchantIdProvider: MerchantIdProvider
}
