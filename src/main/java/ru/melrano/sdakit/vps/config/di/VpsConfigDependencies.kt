package ru.melrano.sdakit.vps.config.di

import androidx.annotation.Keep

import brokerage.DefaultBrokerageTokenProvider

import ru.melrano.sdakit.vps.config.BrokerageTokenProvider
import ru.melrano.sdakit.vps.config.NoopUfsMetaInfoProvider
import ru.melrano.sdakit.vps.config.UfsMetaInfoProvider
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VpsTokenInvalidator
import ru.melrano.sdakit.vps.config.VpsTokenMode

@Keep
interface VpsConfigDependencies {

    fun getVpsClientConfig(): VPSClientConfig
    /**
     * Unless overridden, each call builds a new Noop provider rather than returning a shared one.
     */
    fun getUfsMetaInfoProvider(): UfsMetaInfoProvider = NoopUfsMetaInfoProvider()
    /**
     * No default, so every implementation must pick one token mode.
     */
    val vpsTokenMode: VpsTokenMode
    fun getVpsTokenInvalidator(): VpsTokenInvalidator

    fun getBrokerageTokenProvider(): BrokerageTokenProvider = DefaultBrokerageTokenProvider()
}
