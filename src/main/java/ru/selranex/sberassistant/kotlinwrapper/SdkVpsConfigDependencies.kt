/*
 * Builds the VPS configuration from the constructor arguments. The token invalidator and the token
 * provider both hold the same SDKWrapper, so invalidation signals and token requests pass through
 * one object. Client info takes its identity from the surface argument and its package name from
 * the manager's activity.
 */
package ru.selranex.sberassistant.kotlinwrapper

import java.util.concurrent.TimeUnit

import ru.selranex.sberassistant.SberAssistantManager
import ru.melrano.sdakit.vps.config.ClientInfoFactory
import ru.melrano.sdakit.vps.config.TokenConfig
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VpsTokenMode
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies

class SdkVpsConfigDependencies(
    server: String,
    channel: String,
    surface: String,
    manager: SberAssistantManager,
    wrapper: SDKWrapper,
) : VpsConfigDependencies {
    /**
     * Built eagerly, so it exists before any invalidation subscription.
     */
    override val vpsTokenInvalidator = SdkVpsTokenInvalidator(wrapper)
    /**
     * Uses a single provider, with tokens configured to live for one day (lifetime 1 in
     * TimeUnit.DAYS).
     */
    override val vpsTokenMode = VpsTokenMode.SingleTokenProvider(
        SdkVpsTokenProvider(manager, wrapper),
        TokenConfig(lifetime = 1, lifetimeTimeUnit = TimeUnit.DAYS)
    )
    /**
     * The surface argument is passed as platformAndroidId and the version string is fixed.
     * manager.activity is read once during construction, so it must already be available then.
     */
    override val vpsClientConfig = VPSClientConfig(
        server = server,
        channel = channel,
        clientInfo = ClientInfoFactory.create(
            platformAndroidId = surface,
            version = "6.8.0.416.16",
            appPackageName = manager.activity.packageName
        )
    )
}
