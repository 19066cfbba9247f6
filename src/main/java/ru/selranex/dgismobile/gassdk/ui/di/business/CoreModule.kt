/*
 * Declares Koin singletons for the SDK core: the shared JSON instance, config providers read off
 * one ProvidersFactory, and managers read off one BusinessManagersFactory. Koin creates each
 * single lazily on first get, so every consumer of a provider or manager shares the one factory's
 * instance. The managers factory resolves CoroutineContextProvider, which is declared only in
 * coreModuleExtra, so both modules must be loaded together.
 */
package ru.selranex.dgismobile.gassdk.ui.di.business

import org.koin.dsl.module
import ru.selranex.dgismobile.gassdk.business.managers.BusinessManagersFactory
import ru.selranex.dgismobile.gassdk.business.providers.ProvidersFactory
import ru.selranex.dgismobile.gassdk.core.network.config.NetworkConfigProvider
import ru.selranex.dgismobile.gassdk.core.payment.PaymentConfigProvider
import ru.selranex.dgismobile.gassdk.core.providers.config.SdkBuildConfigProvider
import ru.selranex.dgismobile.gassdk.core.utils.JsonFactory
import ru.selranex.dgismobile.gassdk.core.utils.coroutines.CoroutineContextProvider
import ru.selranex.dgismobile.gassdk.core.utils.coroutines.CoroutineContextProviderImpl

/**
 * Модуль для основных классов, необходимых GasSDK
 */
val coreModule = module {
    single { JsonFactory.json }

    single { ProvidersFactory(get()) }
    single<SdkBuildConfigProvider> { get<ProvidersFactory>().sdkBuildConfigProvider }

    single<NetworkConfigProvider> { get<ProvidersFactory>().networkConfigProvider }

    single<PaymentConfigProvider> { get<ProvidersFactory>().paymentConfigProvider }

    // gasStationRepo and gasOrderRepo come from definitions outside this module; Koin throws on
    // first resolution if none is loaded.
    single {
        BusinessManagersFactory(
            gasStationRepo = get(),
            gasOrderRepo = get(),
            bgContext = get<CoroutineContextProvider>().bgContext,
        )
    }

    single {
        get<BusinessManagersFactory>().gasOrderAmountCalculator
    }

    single {
        get<BusinessManagersFactory>().gasOrderManager
    }
}

/**
 * Модуль для дополнитеьных классов, необходимых GasSDK
 */
val coreModuleExtra = module {
    single<CoroutineContextProvider> { CoroutineContextProviderImpl }
}
