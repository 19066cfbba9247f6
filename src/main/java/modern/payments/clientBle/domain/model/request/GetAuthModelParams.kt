/*
 * Inputs for an auth request, with the method picked from AuthMethod.
 */
package modern.payments.clientBle.domain.model.request

data class GetAuthModelParams(
    val sessionId: String,
    val authMethod: AuthMethod,
    val deviceInfo: String,
    val redirectUri: String?,
    val authCode: String?,
    val state: String?,
    val applicationName: String
) {
    /**
     * Construction throws IllegalArgumentException when authCode is set but redirectUri or state
     * is null; with authCode null, both may be null.
     */
    init {
        if (authCode != null) {
            require(redirectUri != null && state != null) {
                "Если $authCode задан, то $redirectUri и $state обязательны"
            }
        }
    }

    enum class AuthMethod(val type: String) {
        PHONE("cGhvbmU="),
        APP("c2JvbA==")
    }
}
