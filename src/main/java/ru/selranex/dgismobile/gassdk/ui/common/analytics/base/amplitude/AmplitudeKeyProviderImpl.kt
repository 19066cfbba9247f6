/*
 * Chooses between a production key and a test key from the config provider's analytic-release
 * flag.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.base.amplitude

import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider

class AmplitudeKeyProviderImpl(
    private val configProvider: AppConfigProvider,
) : AmplitudeKeyProvider {
    /**
     * The flag is checked on every read, but the client reads this key only once, when it is first
     * created.
     */
    override val amplitudeKey: String
        get() =
            if (configProvider.isAnalyticRelease)
                PROD_AMPLITUDE_KEY
            else TEST_AMPLITUDE_KEY

    private companion object {
        private const val TEST_AMPLITUDE_KEY = "YOUR_TEST_AMPLITUDE_KEY"
        private const val PROD_AMPLITUDE_KEY = "YOUR_PROD_AMPLITUDE_KEY"
    }
}
