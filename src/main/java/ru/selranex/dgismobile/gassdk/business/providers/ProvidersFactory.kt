/*
 * Builds the SDK's configuration providers from the host app's config. Each provider is created on
 * first access and then reused. The network and payment providers both take the same
 * sdkBuildConfigProvider instance.
 */
package ru.selranex.dgismobile.gassdk.business.providers

import ru.selranex.dgismobile.gassdk.business.providers.config.NetworkConfigProviderImpl
import ru.selranex.dgismobile.gassdk.business.providers.config.PaymentConfigProviderImpl
import ru.selranex.dgismobile.gassdk.business.providers.config.SdkBuildConfigProviderImpl
import ru.selranex.dgismobile.gassdk.core.network.config.NetworkConfigProvider
import ru.selranex.dgismobile.gassdk.core.payment.PaymentConfigProvider
import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider
import ru.selranex.dgismobile.gassdk.core.providers.config.SdkBuildConfigProvider

class ProvidersFactory(
    private val appConfigProvider: AppConfigProvider,
) {
    /**
     * SdkBuildConfigProviderImpl is a singleton object, so every factory hands out the same build
     * config, including any value set on its mutable baseUrlDev.
     */
    val sdkBuildConfigProvider: SdkBuildConfigProvider by lazy { SdkBuildConfigProviderImpl }

    val networkConfigProvider: NetworkConfigProvider by lazy {
        NetworkConfigProviderImpl(appConfigProvider, sdkBuildConfigProvider)
    }

    val paymentConfigProvider: PaymentConfigProvider by lazy {
        PaymentConfigProviderImpl(appConfigProvider, sdkBuildConfigProvider)
    }
}
