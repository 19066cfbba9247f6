package ru.melrano.sdakit.vps.config.di

import ru.melrano.sdakit.core.di.platform.ApiProvider

/**
 * Gives the registry the VPS settings that the host hands in.
 */
object VpsConfigApiProviderModule {

    fun vpsConfig(dependencies: VpsConfigDependencies): ApiProvider = ApiProvider {
        object : VpsConfigApi {
            override val vpsClientConfig = dependencies.vpsClientConfig
            override val vpsTokenMode = dependencies.vpsTokenMode
            override val brokerageTokenProvider = dependencies.brokerageTokenProvider
            override val vpsTokenInvalidator = dependencies.vpsTokenInvalidator
            override val ufsMetaInfoProvider = dependencies.ufsMetaInfoProvider
        }
    }
}
