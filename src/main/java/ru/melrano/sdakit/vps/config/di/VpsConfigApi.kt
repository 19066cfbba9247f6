package ru.melrano.sdakit.vps.config.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.vps.config.BrokerageTokenProvider
import ru.melrano.sdakit.vps.config.UfsMetaInfoProvider
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VpsTokenInvalidator
import ru.melrano.sdakit.vps.config.VpsTokenMode

/**
 * The VPS settings the host hands in (see [VpsConfigDependencies]), as an Api of the registry.
 */
interface VpsConfigApi : Api {
    val vpsClientConfig: VPSClientConfig
    val vpsTokenMode: VpsTokenMode
    val brokerageTokenProvider: BrokerageTokenProvider
    val vpsTokenInvalidator: VpsTokenInvalidator
    val ufsMetaInfoProvider: UfsMetaInfoProvider
}
