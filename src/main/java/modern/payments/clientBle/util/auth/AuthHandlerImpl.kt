/*
 * Keeps in-memory flags recording whether bank, refresh or biometric authentication has happened,
 * plus a flag for requiring OTP on pay actions. The save methods set these flags and
 * clearAuthSavedData resets them. The flags exist only in this instance. The one persisted value
 * is the user's biometric toggle, stored as text in private SharedPreferences and read back as a
 * three-state Boolean.
 */
package modern.payments.clientBle.util.auth

import android.content.Context
import android.content.SharedPreferences
import modern.payments.clientBle.domain.auth.AuthHandler

class AuthHandlerImpl(
    private val context: Context
) :
    AuthHandler {

    override var wasAuthByBank: Boolean = false
    override var wasAuthByRefresh: Boolean = false
    override var wasBiometricAuth: Boolean = false
    /**
     * Changed only by setOTPRequiredOnPayActionFlag; clearAuthSavedData never resets it, not even
     * with ALL.
     */
    private var isOTPRequiredOnPayAction: Boolean = false

    override fun setOTPRequiredOnPayActionFlag(required: Boolean) {
        isOTPRequiredOnPayAction = required
    }

    override fun clearAuthSavedData(authDataMode: AuthHandler.AuthDataMode) {
        when (authDataMode) {
            AuthHandler.AuthDataMode.AUTH_BY_BANK -> {
                wasAuthByBank = false
            }

            AuthHandler.AuthDataMode.AUTH_BY_REFRESH -> {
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

    override fun saveUserLocalAuthChoice(isUserEnableLocalAuth: Boolean) {
        val sharedPref = context.getSharedPreferences("USER_TOGGLE", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPref.edit()
        // The Boolean is stored as the string "true" or "false"; apply writes to disk
        // asynchronously.
        editor.putString(USER_BIOMETRIC_TOGGLE_KEY, isUserEnableLocalAuth.toString()).apply()
    }

    override fun isBiometricAuthEnabled(): Boolean? {
        val sharedPref = context.getSharedPreferences("USER_TOGGLE", Context.MODE_PRIVATE)
        // Null means no choice was ever saved or the text is not exactly "true" or "false", so a
        // stored "TRUE" reads back as null.
        return sharedPref.getString(USER_BIOMETRIC_TOGGLE_KEY, null)?.let {
            when (it) {
                "true" -> true
                "false" -> false
                else -> null
            }
        }
    }

    override fun saveAuthByBankFlag() {
        wasAuthByBank = true
    }

    /**
     * Unlike the bank and biometric setters, this one can also set the flag to false.
     */
    override fun saveAuthByRefreshFlag(wasAuth: Boolean) {
        wasAuthByRefresh = wasAuth
    }

    override fun saveBiometricAuthFlag() {
        wasBiometricAuth = true
    }

    override fun isOTPRequiredOnPayAction(): Boolean {
        return isOTPRequiredOnPayAction
    }

    /**
     * Returns false whatever state the instance holds.
     */
    override fun isRefreshEnabledByConfig(): Boolean {
        return false
    }

    companion object {
        private const val USER_BIOMETRIC_TOGGLE_KEY = "UserBiometricToggleKey"
    }

}
