/*
 * Provides SmartApps API dependencies: no WebView client-certificate request handler, and header
 * and whitelist providers taken from the interface defaults.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.smartapps.di.SmartAppsApiDependencies
import ru.melrano.sdakit.smartapps.di.WebAppHeadersProvider
import ru.melrano.sdakit.smartapps.di.WebAppWhiteListProvider
import ru.melrano.sdakit.smartapps.domain.WebViewClientCertRequestHandler

internal class SDKWrapperSmartApps : SmartAppsApiDependencies {
  /**
   * Null means no handler is supplied for client certificate requests.
   */
  override val webViewClientCertRequestHandler: WebViewClientCertRequestHandler? = null

  /**
   * The getter carries OverrideDependency yet returns the interface default through super; the
   * whitelist getter below does the same.
   */
  @get:OverrideDependency
  override val webAppHeadersProvider: WebAppHeadersProvider?
    get() = super.webAppHeadersProvider

  @get:OverrideDependency
  override val webAppWhiteListProvider: WebAppWhiteListProvider?
    get() = super.webAppWhiteListProvider
}
