package ru.selranex.dgismobile.gassdk.business.providers.config

import ru.selranex.dgismobile.gassdk.core.providers.config.SdkBuildConfigProvider

object SdkBuildConfigProviderImpl : SdkBuildConfigProvider {
    override val sdkVersionName = "1.1.5"
    override val sdkVersionCode = 8
    /**
     * These base URLs end in a slash and are passed unchanged as baseUrlApi by
     * NetworkConfigProviderImpl. The DEV one may be set before the SDK starts (a local fuel API).
     */
    override var baseUrlDev = "http://fuel-api.dev.example/"
    override val baseUrlStaging = "http://fuel-api.staging.example/"
    override val baseUrlProd = "https://fuel-api.example/"
    override val googlePayMerchantIdTest = "YOUR_GOOGLE_PAY_MERCHANT_ID_TEST"
    override val googlePayMerchantIdProd = "YOUR_GOOGLE_PAY_MERCHANT_ID_PROD"
    override val bankCardCertificate = "YOUR_3DS_ROOT_CERTIFICATE"
}
