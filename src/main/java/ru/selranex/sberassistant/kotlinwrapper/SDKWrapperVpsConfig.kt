/*
 * Builds the VPS setup from the given url, API key and client id plus the manager and SDKWrapper.
 * Client info combines the client id, a fixed version string and the package name of the manager's
 * activity. Token handling goes through an invalidator and a single token provider that share one
 * SDKWrapper, which resets or delivers tokens.
 */
package ru.selranex.sberassistant.kotlinwrapper

import java.util.concurrent.TimeUnit
import ru.selranex.sberassistant.SberAssistantManager
import ru.melrano.sdakit.vps.config.BrokerageTokenProvider
import ru.melrano.sdakit.vps.config.ClientInfoFactory
import ru.melrano.sdakit.vps.config.TokenConfig
import ru.melrano.sdakit.vps.config.UfsMetaInfoProvider
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VpsTokenMode
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies

internal class SDKWrapperVpsConfig(
  url: String,
  apiKey: String,
  clientId: String,
  manager: SberAssistantManager,
  wrapper: SDKWrapper,
) : VpsConfigDependencies {
  /**
   * The activity is read during construction, so the manager must already expose it when this
   * class is built.
   */
  override val vpsClientConfig = VPSClientConfig(url, apiKey, ClientInfoFactory.create(
    clientId,
    "6.30.2.533.6",
    manager.activity.packageName))

  /**
   * The invalidator replaces wrapper.tokenReseter with a new subject on each observeInvalidates
   * call.
   */
  override val vpsTokenInvalidator = SDKWrapperVpsTokenInvalidator(wrapper)

  /**
   * A single provider serves every token; tokenConfig refreshes the token every 1 × DAYS, one day.
   */
  override val vpsTokenMode = VpsTokenMode.SingleTokenProvider(
    SDKWrapperVpsTokenProvider(manager, wrapper),
    tokenConfig = TokenConfig(
    tokenRefreshRate = 1,
    tokenRefreshRateTimeUnit = TimeUnit.DAYS)
  )

  /**
   * Both this provider and the UFS meta info provider come from the interface defaults.
   */
  override val brokerageTokenProvider: BrokerageTokenProvider
    get() = super.brokerageTokenProvider

  override val ufsMetaInfoProvider: UfsMetaInfoProvider
    get() = super.ufsMetaInfoProvider
}
