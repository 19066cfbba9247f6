/*
 * Internal authentication entry point. Unlike Authenticator.tryAuth, the reason is non-null, the
 * type callback has no default, and the result is fixed to Unit.
 */
package modern.payments.crossoversdk.domain.auth

import androidx.fragment.app.FragmentActivity
import modern.payments.crossoversdk.domain.auth.results.AuthResult
import modern.payments.clientBle.domain.auth.AuthReason

internal interface EmissionsAuth {
    suspend fun tryAuth(
        authReason: AuthReason,
        activity: FragmentActivity,
        authType: (Authenticator.AuthType) -> Unit,
    ): AuthResult<Unit>
}
