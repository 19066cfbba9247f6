package modern.payments.clientBle.api.mapper

import modern.payments.clientBle.api.BleSdkConfig
import modern.payments.clientBle.domain.model.MerchantInitialData

/**
 * redirectUri is fixed rather than read from the config, so every merchant gets the same scheme.
 */
internal fun BleSdkConfig.toMerchantData(): MerchantInitialData = with(this) {
    MerchantInitialData(
        redirectUri = "bluepaysdk://payment",
        authorization = apiKey,
        applicationName = applicationName,
        appPackageName = appPackageName,
        context = context,
        callback = callBack,
        typeface = typeface
    )
}
