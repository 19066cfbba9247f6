package modern.payments.crossoversdk.presentation.auth

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.domain.auth.AuthHandler
import modern.payments.crossoversdk.domain.auth.Authenticator
import modern.payments.crossoversdk.domain.auth.results.AuthResult
import modern.payments.crossoversdk.domain.auth.results.BankAuthResult
import kotlin.coroutines.resume

/**
 * Re-authentication by the device's biometrics (the system prompt), offered when the user chose
 * local sign-in and the device can do it. A success saves the biometric flag.
 */
internal class BiometricAuthenticator(
    private val authHandler: AuthHandler,
) : Authenticator {

    override suspend fun <T> tryAuth(
        authReason: AuthReason?,
        activity: FragmentActivity,
        authType: (Authenticator.AuthType) -> Unit,
    ): AuthResult<T> = suspendCancellableCoroutine { continuation ->
        val cancellation = CancellationSignal()
        continuation.invokeOnCancellation { cancellation.cancel() }
        val prompt = BiometricPrompt.Builder(activity)
            .setTitle(activity.getString(R.string.co_biometrics_dialog_title))
            .setNegativeButton(activity.getString(R.string.co_biometrics_dialog_negative_button), activity.mainExecutor) { _, _ ->
                if (continuation.isActive) {
                    continuation.resume(BankAuthResult<T>(errorMessage = CANCELLED, isAuthSuccess = false, authReason = authReason))
                }
            }
            .build()
        prompt.authenticate(cancellation, activity.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                saveAuthState()
                authType(Authenticator.AuthType.BIOMETRIC)
                if (continuation.isActive) continuation.resume(BankAuthResult<T>(isAuthSuccess = true, authReason = authReason))
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                if (continuation.isActive) {
                    continuation.resume(BankAuthResult<T>(errorMessage = errString.toString(), isAuthSuccess = false, authReason = authReason))
                }
            }
        })
    }

    override fun isAuthAvailable(context: Context): Boolean =
        authHandler.isUserEnableLocalAuth == true &&
            context.getSystemService(BiometricManager::class.java)
                ?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    override fun saveAuthState() {
        authHandler.saveBiometricAuthFlag()
    }

    override fun clearAuthState() {
        authHandler.clearAuthSavedData(authDataMode = AuthHandler.AuthDataMode.BIOMETRIC_AUTH)
    }

    private companion object {
        const val CANCELLED = "Biometric authorization cancelled"
    }
}
