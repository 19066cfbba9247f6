/*
 * Builds the identifying headers attached to requests from the app config and SDK build config
 * providers.
 */
package ru.selranex.dgismobile.gassdk.network.headers

import ru.selranex.dgismobile.gassdk.core.network.headers.NetworkHeaderProvider
import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider
import ru.selranex.dgismobile.gassdk.core.providers.config.SdkBuildConfigProvider

/**
 * Стандартный поставщик хедеров для сетевых запросов
 */
class NetworkHeaderProviderImpl(
    private val appConfigProvider: AppConfigProvider,
    private val sdkBuildConfigProvider: SdkBuildConfigProvider,
) : NetworkHeaderProvider {
    /**
     * A new map is built on each call, so the current provider values are read every time, e.g.
     * after a locale change; only the platform value is fixed.
     */
    override fun getHeaders(): Map<String, String> {
        return mapOf(
            "X-Analytics-User-Id" to appConfigProvider.analyticsUserId,
            "X-Locale" to appConfigProvider.locale,
            "X-Device-Id" to appConfigProvider.deviceId,
            "X-Device-Platform" to "android",
            "X-SDK-Version" to sdkBuildConfigProvider.sdkVersionName,
            "X-App-Version" to appConfigProvider.appVersionName,
            "X-Api-Key" to appConfigProvider.apiKey,
        )
    }
}
