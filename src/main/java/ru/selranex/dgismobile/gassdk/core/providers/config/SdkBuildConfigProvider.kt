/*
 * Declares read-only build constants: the SDK version, Google Pay merchant ids and base URLs for
 * each environment, and a bank card certificate string.
 */
package ru.selranex.dgismobile.gassdk.core.providers.config

interface SdkBuildConfigProvider {

    val sdkVersionName: String

    val sdkVersionCode: Int

    val googlePayMerchantIdTest: String

    val googlePayMerchantIdProd: String

    val baseUrlDev: String

    val baseUrlStaging: String

    val baseUrlProd: String

    val bankCardCertificate: String
}
