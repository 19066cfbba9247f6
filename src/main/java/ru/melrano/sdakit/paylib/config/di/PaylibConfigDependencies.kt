package ru.melrano.sdakit.paylib.config.di

import ru.melrano.sdakit.paylib.config.BackendUrlProvider
import ru.melrano.sdakit.paylib.config.MerchantIdProvider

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
