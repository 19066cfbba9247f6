/*
 * Feature flags, each pairing a string key with a default; only the two phone ones default on.
 */
package modern.payments.clientBle.util

enum class FeatureName(val value: String, val defaultValue: Boolean = false) {
    REFRESH_TOKEN("refreshToken"),
    FEATURE_BOARDING("detectionBoarding"),
    PHONE_AUTH("phoneAuth", true),
    PHONE_CLIENT_ID_NMT("phoneAuthPhoneClientId", true)
}
