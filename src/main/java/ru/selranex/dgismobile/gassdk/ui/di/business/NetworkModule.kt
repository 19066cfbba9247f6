/*
 * Builds the network layer in Koin: a header provider, then a NetworkFactory built from injected
 * dependencies, then one singleton per network service taken from that factory. The types resolved
 * by each get() must be registered in another module before these singletons are first resolved.
 */
package ru.selranex.dgismobile.gassdk.ui.di.business

import org.koin.dsl.module
import ru.selranex.dgismobile.gassdk.core.network.headers.NetworkHeaderProvider
import ru.selranex.dgismobile.gassdk.core.network.services.cardpayment.CardPaymentNetworkService
import ru.selranex.dgismobile.gassdk.core.network.services.gasorder.GasOrderNetworkService
import ru.selranex.dgismobile.gassdk.core.network.services.gasstation.GasStationNetworkService
import ru.selranex.dgismobile.gassdk.core.network.services.userprofile.UserProfileNetworkService
import ru.selranex.dgismobile.gassdk.core.network.config.NetworkConfigProvider
import ru.selranex.dgismobile.gassdk.network.NetworkFactory
import ru.selranex.dgismobile.gassdk.network.headers.NetworkHeaderProviderImpl

val networkModule = module {
    single<NetworkHeaderProvider> {
        NetworkHeaderProviderImpl(
            get(),
            get()
        )
    }

    // The network config is read once, when this factory singleton is first created, so later
    // config changes do not reach it.
    single {
        NetworkFactory(
            get<NetworkConfigProvider>().getNetworkConfig(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Each service is created from the shared factory on its first request, then cached for later
    // lookups.
    single<GasStationNetworkService> { get<NetworkFactory>().getGasStationNetworkService() }

    single<GasOrderNetworkService> { get<NetworkFactory>().getGasOrderNetworkService() }

    single<UserProfileNetworkService> { get<NetworkFactory>().getUserProfileNetworkService() }

    single<CardPaymentNetworkService> { get<NetworkFactory>().getCardPaymentNetworkService() }
}
