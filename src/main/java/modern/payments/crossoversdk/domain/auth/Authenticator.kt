/*
 * Defines one authentication method: an availability check, a suspending attempt with a callback
 * that takes an AuthType, and calls to save or clear its state.
 */
package modern.payments.crossoversdk.domain.auth

import android.content.Context
import androidx.fragment.app.FragmentActivity
import modern.payments.crossoversdk.domain.auth.results.AuthResult
import modern.payments.clientBle.domain.auth.AuthReason

interface Authenticator {
    suspend fun <T> tryAuth(
        authReason: AuthReason?,
        activity: FragmentActivity,
        authType: (AuthType) -> Unit = {},
    ) : AuthResult<T>
    
    fun isAuthAvailable(context: Context): Boolean

    fun saveAuthState()

    fun clearAuthState()

    enum class AuthType {
        BIOMETRIC, MOBILE_APP, NMT
    }
}
