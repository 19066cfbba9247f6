/*
 * Builds a VpsConfigApi mostly from caller-supplied VpsConfigDependencies, falling back to the
 * registry's VpsConfigApi only for the brokerage token provider.
 */
package ru.melrano.sdakit.vps.client.di

import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.vps.config.BrokerageTokenProvider
import ru.melrano.sdakit.vps.config.UfsMetaInfoProvider
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VpsTokenInvalidator
import ru.melrano.sdakit.vps.config.VpsTokenMode
import ru.melrano.sdakit.vps.config.di.VpsConfigApi
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies

/**
 * The adapter that lets use [VpsConfigDependencies] as dependencies in VpsClientComponent.
 */
internal class VpsConfigApiAdapter(dependencies: VpsConfigDependencies) : VpsConfigApi {
    /**
     * Resolved in the constructor, so a VpsConfigApi must already be registered when the adapter
     * is created.
     */
    private val vpsConfigApi: VpsConfigApi = ApiHelpers.getApi()

    /**
     * Read once at construction; these values stay fixed for the adapter's lifetime.
     */
    override val vpsClientConfig: VPSClientConfig = dependencies.vpsClientConfig
    override val vpsTokenMode: VpsTokenMode = dependencies.vpsTokenMode

    /**
     * A getter, unlike its siblings, so each access reads the registry API's current provider.
     */
    override val brokerageTokenProvider: BrokerageTokenProvider
        get() = vpsConfigApi.brokerageTokenProvider

    override val vpsTokenInvalidator: VpsTokenInvalidator = dependencies.vpsTokenInvalidator
    override val ufsMetaInfoProvider: UfsMetaInfoProvider = dependencies.ufsMetaInfoProvider
}
