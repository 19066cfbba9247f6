/*
 * Declares the storage of authentication flags (bank, refresh, biometric, OTP on pay) and of the
 * user's local-auth choice. Its one default method combines two of them to decide whether a
 * biometric alert is due.
 */
package modern.payments.clientBle.domain.auth

interface AuthHandler {
    val wasBiometricAuth: Boolean
    fun isOTPRequiredOnPayAction(): Boolean
    val wasAuthByBank: Boolean
    val wasAuthByRefresh: Boolean
    fun isRefreshEnabledByConfig(): Boolean

    fun saveAuthByRefreshFlag(wasAuth: Boolean)

    fun saveAuthByBankFlag()

    fun saveBiometricAuthFlag()

    fun isBiometricAuthEnabled(): Boolean?

    fun saveUserLocalAuthChoice(isUserEnableLocalAuth: Boolean)

    fun setOTPRequiredOnPayActionFlag(required: Boolean)

    fun clearAuthSavedData(authDataMode: AuthDataMode)

    /**
     * True only when the bank flag is false and isBiometricAuthEnabled returns null; an explicit
     * true or false hides the alert.
     */
    fun getShouldWeShowBiometricAlert(): Boolean = !wasAuthByBank && isBiometricAuthEnabled() == null

    enum class AuthDataMode {
        AUTH_BY_BANK,
        AUTH_BY_REFRESH,
        BIOMETRIC_AUTH,
        ALL
    }
}
