/*
 * Keeps the authentication flags in memory and the user's local-auth choice in private shared
 * preferences, so only that choice outlives the object. Callers set the flags through the save and
 * set methods and reset them with clearAuthSavedData. No clearing mode touches the OTP flag.
 */
package modern.payments.crossoversdk.domain.auth

import android.content.Context

internal class AuthHandlerImpl(
    private val context: Context
):AuthHandler {

    private companion object{
        private const val USER_BIOMETRIC_TOGGLE_KEY = "UserBiometricToggleKey"
    }

    override var wasAuthByRefresh: Boolean = false
        private set

    override var wasAuthByBank: Boolean = false
        private set

    override var wasBiometricAuth: Boolean = false
        private set

    override var isOTPRequiredOnPayAction: Boolean = false
        private set

    /**
     * Each mode resets only its own flag. ALL resets the three method flags together.
     */
    override fun clearAuthSavedData(authDataMode: AuthHandler.AuthDataMode) {
        when (authDataMode){
            AuthHandler.AuthDataMode.AUTH_BY_BANK ->{
                wasAuthByBank = false
            }
            AuthHandler.AuthDataMode.AUTH_BY_REFRESH ->{
                wasAuthByRefresh = false
            }
            AuthHandler.AuthDataMode.BIOMETRIC_AUTH -> {
                wasBiometricAuth = false
            }
            AuthHandler.AuthDataMode.ALL -> {
                wasAuthByBank = false
                wasAuthByRefresh = false
                wasBiometricAuth = false
            }

        }
    }

    /**
     * This implementation always returns false, whatever else is stored.
     */
    override val isRefreshEnabledByConfig: Boolean
        get() = false

    override fun saveAuthByBankFlag() {
        wasAuthByBank = true
    }

    override fun saveBiometricAuthFlag() {
        wasBiometricAuth = true
    }

    override fun saveAuthByRefreshFlag(wasAuth: Boolean) {
        wasAuthByRefresh = wasAuth
    }


    override fun setOTPRequiredOnPayActionFlag(required: Boolean) {
        isOTPRequiredOnPayAction= required
    }

    /**
     * Reads the stored string on every call. A missing key, or any value other than "true" or
     * "false", yields null, which means no choice has been made yet.
     */
    override val isUserEnableLocalAuth: Boolean?
        get() {
            val sharedPref = context.getSharedPreferences("USER_TOGGLE", Context.MODE_PRIVATE)
            return when(sharedPref.getString(USER_BIOMETRIC_TOGGLE_KEY, null)) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }

        }

    /**
     * Stores the Boolean as text that matches the strings the getter parses. The apply call writes
     * to disk asynchronously, but later reads through the same preferences still see the new
     * value.
     */
    override fun saveUserLocalAuthChoice(isUserEnableLocalAuth: Boolean) {
        with (context.getSharedPreferences("USER_TOGGLE", Context.MODE_PRIVATE).edit()) {
            putString(USER_BIOMETRIC_TOGGLE_KEY, isUserEnableLocalAuth.toString())
            apply()
        }
    }


}
