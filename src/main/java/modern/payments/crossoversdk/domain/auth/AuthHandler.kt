/*
 * Declares the authentication state: flags for which method succeeded, an OTP requirement and the
 * user's three-state local-auth choice, from which the biometric-alert flag is derived.
 */
package modern.payments.crossoversdk.domain.auth

interface AuthHandler {

    val wasAuthByRefresh: Boolean
    val wasAuthByBank: Boolean
    val wasBiometricAuth: Boolean
    val isOTPRequiredOnPayAction: Boolean
    val isUserEnableLocalAuth: Boolean?
    val isRefreshEnabledByConfig: Boolean


    fun clearAuthSavedData(authDataMode: AuthDataMode)

    fun saveAuthByBankFlag()

    fun saveBiometricAuthFlag()

    fun saveAuthByRefreshFlag(wasAuth: Boolean)

    fun saveUserLocalAuthChoice(isUserEnableLocalAuth: Boolean)

    fun setOTPRequiredOnPayActionFlag(required: Boolean)


    val shouldWeShowBiometricAlert: Boolean
        get() = shouldWeShowAlert()

    /**
     * True only while bank auth has not happened and the user has never made a local-auth choice,
     * so the choice is still null.
     */
    private fun shouldWeShowAlert(): Boolean =
        !wasAuthByBank && isUserEnableLocalAuth == null


    enum class AuthDataMode{
        AUTH_BY_BANK, AUTH_BY_REFRESH, BIOMETRIC_AUTH, ALL
    }
}
