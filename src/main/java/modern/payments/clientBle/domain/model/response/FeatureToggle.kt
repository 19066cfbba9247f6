/*
 * Pairs a toggle name with its boolean value; the companion holds compile-time name strings for
 * four toggles.
 */
package modern.payments.clientBle.domain.model.response

data class FeatureToggle(
    val name: String,
    val value: Boolean
) {
    companion object {
        const val FEATURE_TOGGLE_BOARDING = "detectionBoarding"
        const val FEATURE_TOGGLE_REFRESH_TOKEN = "refreshToken"
        const val FEATURE_TOGGLE_NMT = "phoneAuth"
        const val FEATURE_TOGGLE_CLIENT_ID_NMT = "phoneAuthPhoneClientId"
    }
}
