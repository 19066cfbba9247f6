/*
 * Runs authentication as a fallback chain. It builds an ordered list of authenticators, tries each
 * one that reports itself available, and returns the first successful result. If none succeeds, it
 * returns a failure result. An exception other than cancellation counts as a failed attempt.
 */
package modern.payments.crossoversdk.domain.auth

import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CancellationException
import modern.payments.crossoversdk.domain.auth.results.AuthResult
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.crossoversdk.presentation.auth.BankMobileAppAuthenticator
import modern.payments.crossoversdk.presentation.auth.BankWebViewAuthenticator
import modern.payments.crossoversdk.presentation.auth.BiometricAuthenticator

internal class EmissionAuthImpl (
    private val authHandler: AuthHandler,
    private val biometricAuthenticator: BiometricAuthenticator,
    private val bankMobileAppAuthenticator: BankMobileAppAuthenticator,
    private val bankWebViewAuthenticator: BankWebViewAuthenticator,
):EmissionsAuth {

    private companion object{
        private const val ALL_AUTHS_FAILED_ERROR = "All authentication methods failed"
    }

    /**
     * Order sets priority: biometric only when the user enabled local auth, then the bank mobile
     * app if available, and the web view always last.
     */
    private fun getAllAuthenticators(activity: FragmentActivity): List<Authenticator>{
        return buildList {
            if (authHandler.isUserEnableLocalAuth==true){
                add(biometricAuthenticator)
            }
            if (bankMobileAppAuthenticator.isAuthAvailable(activity)){
                add(bankMobileAppAuthenticator)
            }
            add(bankWebViewAuthenticator)
        }
    }


    // Tries the available authenticators in order and returns the first successful result.
    override suspend fun tryAuth(
        authReason: AuthReason,
        activity: FragmentActivity,
        authType: (Authenticator.AuthType) -> Unit,
    ): AuthResult<Unit> {
        for (authenticator in getAllAuthenticators(activity)){
            // Availability is checked again here, so the mobile app is checked twice, and the web
            // view is skipped if it reports itself unavailable.
            if (authenticator.isAuthAvailable(activity)){
                val result = try {
                    authenticator.tryAuth<Unit>(authReason, activity, authType)
                }catch (ex: CancellationException){
                    throw ex
                }catch (ex: Throwable){
                    null
                }
                if (result == null || !result.isAuthSuccess){
                    continue
                }
                return result
            }
        }
        // This is reached when every authenticator was skipped or failed. The error string is the
        // only detail, with no data or reason attached.
        return object : AuthResult<Unit> {
            override val authData: Nothing? = null
            override val authReason: AuthReason? = null
            override val isAuthSuccess: Boolean = false
            override val error: String = ALL_AUTHS_FAILED_ERROR
        }
    }
}
