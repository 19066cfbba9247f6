package ru.melrano.sdakit.smartapps.di

import androidx.annotation.Keep

import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.smartapps.domain.WebViewClientCertRequestHandler

@Keep
public interface SmartAppsApiDependencies {

    /**
     * Null means no override; DefaultSmartAppsApiDependencies keeps all three providers null, so
     * callers must handle null.
     */
    @get:OverrideDependency
    public val webAppHeadersProvider: WebAppHeadersProvider?
        get() = null

    @get:OverrideDependency
    public val webAppWhiteListProvider: WebAppWhiteListProvider?
        get() = null

    /**
     * The annotation targets the getter method itself, where reflection on the JVM accessor can
     * find it.
     */
    @get:OverrideDependency
    public val webViewClientCertRequestHandler: WebViewClientCertRequestHandler?
        get() = null

    public companion object {

        /**
         * For SmartApps in WebView
         *
         * To use SmartApps, pass the implementation of [SmartAppsDependencies] to the SDK.
         * For example use [MobileSmartAppsDependencies].
         *
         * [WebAppHeadersProvider] may be used to specify additional headers for WebView's requests.
         *
         * [WebAppWhiteListProvider] may be used to specify additional URLs for WebView's normal loading.
         *
         * [WebViewClientCertRequestHandler] may be used to handle if TLS client certificates are requested by the server.
         */
        @Keep
        public fun defaultConfig(): SmartAppsApiDependencies = DefaultSmartAppsApiDependencies()
    }
}
