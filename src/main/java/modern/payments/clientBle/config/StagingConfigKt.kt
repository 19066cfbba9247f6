/*
 * Holds the Base64-encoded gateway URLs and web-auth domains, and picks the Retrofit base URL from
 * StagingConfig.dataMode, decoding the chosen constant on each call; StagingConfig.nmtDomain
 * selects among the domain constants the same way.
 */
@file:JvmName("StagingConfigKt")

package modern.payments.clientBle.config

import modern.payments.crossoversdk.util.extension.decodeBase64

internal const val PROD_URL = "aHR0cHM6Ly9nYXRlMS5zcGF5bWVudHNwbHVzLnJ1L3NiZXJwYXlCbHVldG9vdGhTREsvdjEv"
internal const val IFT_URL = "aHR0cHM6Ly9pZnQuZ2F0ZTEuc3BheW1lbnRzcGx1cy5ydS9zYmVycGF5Qmx1ZXRvb3RoU0RLL3YxLw=="

internal const val PROD_DOMAIN_FOR_WEB_AUTH = "aWQuc2Jlci5ydQ=="
internal const val PSI_DOMAIN_FOR_WEB_AUTH = "aWQtcHNpLnNiZXIucnU="
internal const val IFT_DOMAIN_FOR_WEB_AUTH = "aWQtaWZ0LnNiZXIucnU="

internal fun getRetrofitBaseUrl(): String {
    return (
        when (StagingConfig.dataMode) {
            DataMode.PROD_SERVER -> PROD_URL
            DataMode.IFT_SERVER -> IFT_URL
            DataMode.PSI_SERVER -> ""
            // Returns directly, skipping decodeBase64, so mockServerUrl is used exactly as stored.
            DataMode.MOCK_SERVER -> return StagingConfig.mockServerUrl
            DataMode.LOCAL_MOCKS -> ""
            DataMode.SANDBOX_WITHOUT_BANK_APP -> ""
            DataMode.SANDBOX_REAL_BANK_APP -> ""
        }
    ).decodeBase64()
}
