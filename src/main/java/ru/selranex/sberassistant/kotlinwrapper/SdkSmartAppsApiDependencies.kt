/*
 * Smart apps dependencies with no web view client certificate request handler.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.smartapps.di.SmartAppsApiDependencies
import ru.melrano.sdakit.smartapps.domain.WebViewClientCertRequestHandler

class SdkSmartAppsApiDependencies : SmartAppsApiDependencies {
    /**
     * Fixed to null for the lifetime of the instance and never reassigned.
     */
    override val webViewClientCertRequestHandler: WebViewClientCertRequestHandler? = null
}
