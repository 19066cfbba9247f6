package modern.payments.clientBle.domain.auth

import androidx.fragment.app.FragmentActivity

/**
 * Entry point for emissions authentication that provides a unified interface
 * for authenticating users through various methods:
 * - Bank's mobile application
 * - Bank's web interface
 * - Biometric authentication
 */
public interface EmissionsAuth {
    /**
     * Initiates the authentication flow.
     *
     * @param activity The FragmentActivity in which the authentication should be performed
     * @return AuthResult containing the authorization result
     */
    public suspend fun tryAuth(
        activity: FragmentActivity,
        authReason: AuthReason
    ) : AuthResult<Unit>
}
