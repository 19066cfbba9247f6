/*
 * Declares the configuration that implementers must supply, namely the client config, the token
 * mode and the token invalidator.
 */
package ru.melrano.sdakit.vps.config.di

import androidx.annotation.Keep

import ru.melrano.sdakit.vps.config.BrokerageTokenProvider
import ru.melrano.sdakit.vps.config.DefaultBrokerageTokenProvider
import ru.melrano.sdakit.vps.config.NoopUfsMetaInfoProvider
import ru.melrano.sdakit.vps.config.UfsMetaInfoProvider
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VpsTokenInvalidator
import ru.melrano.sdakit.vps.config.VpsTokenMode

@Keep
interface VpsConfigDependencies {

    val vpsClientConfig: VPSClientConfig
    /**
     * Unless overridden, each read builds a new NoopUfsMetaInfoProvider.
     */
    val ufsMetaInfoProvider: UfsMetaInfoProvider
        get() = NoopUfsMetaInfoProvider()
    val vpsTokenMode: VpsTokenMode
    val vpsTokenInvalidator: VpsTokenInvalidator

    /**
     * Unless overridden, each read builds a new DefaultBrokerageTokenProvider, so separate reads
     * get separate instances.
     */
    val brokerageTokenProvider: BrokerageTokenProvider
        get() = DefaultBrokerageTokenProvider()
}
