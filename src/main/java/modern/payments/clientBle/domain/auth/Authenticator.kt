/*
 * One authentication method: availability check from a Context, a suspending attempt in a
 * FragmentActivity, and save or clear hooks.
 */
package modern.payments.clientBle.domain.auth

import android.content.Context
import androidx.fragment.app.FragmentActivity

public interface Authenticator {
    public suspend fun <T> tryAuth(activity: FragmentActivity, reason: AuthReason): AuthResult<T>
    public fun clearAuthState()
    public fun saveAuthState()
    public fun isAuthAvailable(context: Context): Boolean
}
