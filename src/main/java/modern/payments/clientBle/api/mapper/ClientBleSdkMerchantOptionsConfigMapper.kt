package modern.payments.clientBle.api.mapper

import modern.payments.clientBle.api.BleSdkConfig
import modern.payments.clientBle.domain.model.MerchantInitialData

/**
 * successfulNspkUrlScheme is fixed rather than read from the config, so every merchant gets the
 * same scheme.
 */
internal fun BleSdkConfig.toMerchantData(): MerchantInitialData = with(this) {
    MerchantInitialData(
        successfulNspkUrlScheme = "bluepaysdk://payment",
        apiKey = apiKey,
        applicationName = applicationName,
        appPackageName = appPackageName,
        applicationContext = context,
        blePaymentCallback = callBack,
        typeface = typeface
    )
}
