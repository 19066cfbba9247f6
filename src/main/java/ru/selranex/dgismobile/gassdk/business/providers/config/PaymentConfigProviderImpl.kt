/*
 * Builds the payment settings, Google Pay merchant id and card payment URL, for the app's current
 * environment. Production values go only to PROD, and DEV and STAGING share the test merchant id.
 * The card URLs repeat those chosen in NetworkConfigProviderImpl, so both files must change
 * together.
 */
package ru.selranex.dgismobile.gassdk.business.providers.config

import ru.selranex.dgismobile.gassdk.core.network.config.EnvironmentType
import ru.selranex.dgismobile.gassdk.core.payment.PaymentConfig
import ru.selranex.dgismobile.gassdk.core.payment.PaymentConfigProvider
import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider
import ru.selranex.dgismobile.gassdk.core.providers.config.SdkBuildConfigProvider

class PaymentConfigProviderImpl(
    private val appConfig: AppConfigProvider,
    private val sdkConfig: SdkBuildConfigProvider,
) : PaymentConfigProvider {

    override fun getPaymentConfig(): PaymentConfig {
        // The type is read once so that the inner DEV check below matches the branch that was
        // selected.
        val environmentType = appConfig.environment.type
        return when (environmentType) {
            EnvironmentType.PROD -> {
                PaymentConfig(
                    environmentType = environmentType,
                    googlePayMerchantId = sdkConfig.googlePayMerchantIdProd,
                    cardPaymentUrl = "https://securepayments.melrano.ru/payment/",
                )
            }

            // DEV and STAGING both get the test merchant id; DEV the bank prefix under baseUrlDev, STAGING
            // the test one; only PROD uses the production values. Keep prefixes in sync with NetworkConfigProviderImpl.
            EnvironmentType.DEV,
            EnvironmentType.STAGING,
            -> {
                // environmentType is stored in the config so that payment code can tell a test
                // merchant setup from production without reading the app config again.
                PaymentConfig(
                    environmentType = environmentType,
                    googlePayMerchantId = sdkConfig.googlePayMerchantIdTest,
                    cardPaymentUrl = if (environmentType == EnvironmentType.DEV) {
                        "${sdkConfig.baseUrlDev}payment/"
                    } else {
                        "https://3dsec.melrano.ru/payment/"
                    },
                )
            }
        }
    }
}
