package modern.payments.clientBle.domain.auth

import androidx.fragment.app.FragmentActivity
import modern.payments.clientBle.domain.model.request.GetAuthModelParams
import modern.payments.clientBle.util.auth.authenticators.BankMobileAppAuthenticator
import modern.payments.clientBle.util.auth.authenticators.BankWebAuthenticator
import modern.payments.clientBle.util.auth.authenticators.BiometricAuthenticator

/**
 * Implementation of [EmissionsAuth] that chains between existing authenticators.
 *
 * This class tries the three authentication methods in order of preference:
 * 1. Biometric authentication (if enabled and available)
 * 2. Bank mobile app authentication (if available)
 * 3. Bank web authentication (if available)
 *
 * For [AuthReason.OFFLINE] only biometric authentication is tried.
 * The chain stops at the first successful authentication.
 *
 * @property authHandler Stores authentication state and preferences
 * @property bankMobileAppAuthenticator Handles bank mobile app authentication flow
 * @property bankWebAppAuthenticator Handles bank web authentication flow
 * @property biometricAuthenticator Handles biometric authentication
 */
internal class EmissionAuthImpl(
    private val authHandler: AuthHandler,
    private val bankMobileAppAuthenticator: BankMobileAppAuthenticator,
    private val bankWebAppAuthenticator: BankWebAuthenticator,
    private val biometricAuthenticator: BiometricAuthenticator
) : EmissionsAuth {

    /**
     * Determines the ordered list of authenticators to try based on current state
     */
    private fun getAuthenticators(authReason: AuthReason): List<Authenticator> {
        // Offline never reaches the bank authenticators. If biometrics are unavailable, the
        // generic error is returned.
        if (authReason == AuthReason.OFFLINE) return listOf(biometricAuthenticator)
        // Only an explicit true puts biometrics first. False and null both start with the bank
        // app.
        return if (authHandler.isBiometricAuthEnabled() == true) {
            listOf(
                biometricAuthenticator,
                bankMobileAppAuthenticator,
                bankWebAppAuthenticator
            )
        } else {
            listOf(
                bankMobileAppAuthenticator,
                bankWebAppAuthenticator
            )
        }
    }

    /**
     * Attempts authentication using available methods in order until one succeeds.
     *
     * @param activity The activity context needed for authentication UI
     * @return AuthResult with Unit data on success, or the last failed result if all methods fail
     */
    override suspend fun tryAuth(
        activity: FragmentActivity,
        authReason: AuthReason,
    ): AuthResult<Unit> {
        // Seeded with the generic error so an empty chain, or one where nothing is available,
        // still returns a failure.
        var result: AuthResult<Unit> = errorResult(authReason)
        getAuthenticators(authReason).forEach { authenticator ->
            if (authenticator.isAuthAvailable(activity)) {
                // Each attempt overwrites result, so on total failure the caller gets the last
                // tried authenticator's error.
                result = authenticator.tryAuth(activity = activity, reason = authReason)
                if (result.isAuthSuccess) {
                    // Returns from tryAuth itself, because forEach is inline. Later authenticators
                    // are never shown.
                    return result
                }
            }
        }
        return result
    }

    companion object {
        private const val ALL_AUTHS_FAILED_ERROR = "All authentication methods failed"

        internal fun errorResult(
            reason: AuthReason,
            errorMessage: String = ALL_AUTHS_FAILED_ERROR
        ) = object : AuthResult<Unit> {
                // Nothing? satisfies the covariant AuthResult<Unit>; data is always null here.
                override val authData: Nothing? = null
                override val authMethod: GetAuthModelParams.AuthMethod? = null
                override val isAuthSuccess: Boolean = false
                override val authReason = reason
                override val error: String = errorMessage
            }
    }
}
