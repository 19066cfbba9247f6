package ru.selranex.dgismobile.gassdk.business.providers.config

import ru.selranex.dgismobile.gassdk.core.network.config.EnvironmentType
import ru.selranex.dgismobile.gassdk.core.network.config.NetworkConfig
import ru.selranex.dgismobile.gassdk.core.network.config.NetworkConfigProvider
import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider
import ru.selranex.dgismobile.gassdk.core.providers.config.SdkBuildConfigProvider

class NetworkConfigProviderImpl(
    private val appConfigProvider: AppConfigProvider,
    private val sdkBuildConfigProvider: SdkBuildConfigProvider,
) : NetworkConfigProvider {

    /**
     * Chooses the API base URL and the bank payment URL from the app's current environment type.
     * It reads the environment and build config on every call, so a changed setting applies to the
     * next NetworkConfig built. Debug logging follows the app's isDebug flag.
     */
    override fun getNetworkConfig(): NetworkConfig {
        // This `when` has no else branch, so a new EnvironmentType will not compile until it has a
        // URL here and below.
        val baseUrlApi = when (appConfigProvider.environment.type) {
            EnvironmentType.PROD -> sdkBuildConfigProvider.baseUrlProd
            EnvironmentType.DEV -> sdkBuildConfigProvider.baseUrlDev
            EnvironmentType.STAGING -> sdkBuildConfigProvider.baseUrlStaging
        }
        // STAGING uses the test bank host and DEV the one under baseUrlDev. Keep these URLs equal to
        // cardPaymentUrl in PaymentConfigProviderImpl.
        val baseUrlBankApi = when (appConfigProvider.environment.type) {
            EnvironmentType.PROD -> "https://securepayments.melrano.ru/payment/"
            // The DEV bank URL is built at call time from the mutable baseUrlDev. It relies on
            // that URL's trailing slash to form a valid "payment/" path.
            EnvironmentType.DEV -> "${sdkBuildConfigProvider.baseUrlDev}payment/"
            EnvironmentType.STAGING -> "https://3dsec.melrano.ru/payment/"
        }

        return NetworkConfig(
            baseUrl = baseUrlApi,
            cardPaymentUrl = baseUrlBankApi,
            isDebugLogs = appConfigProvider.isDebug
        )
    }
}
