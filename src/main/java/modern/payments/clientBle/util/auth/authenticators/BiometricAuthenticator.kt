package modern.payments.clientBle.util.auth.authenticators

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import modern.payments.clientBle.R
import modern.payments.clientBle.domain.auth.AuthHandler
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.auth.AuthResult
import modern.payments.clientBle.domain.auth.Authenticator
import modern.payments.clientBle.presentation.contract.BankAuthenticationContract
import modern.payments.clientBle.presentation.util.extension.safeResume
import modern.payments.clientBle.util.auth.authResultModels.BiometricAuthResult

/**
 * Local authorization with the device biometrics, offered once the user has enabled it after a
 * bank authorization.
 */
class BiometricAuthenticator(
    private val authHandler: AuthHandler,
    private val bankAuthenticationContract: BankAuthenticationContract,
) : Authenticator {

    override suspend fun <T> tryAuth(activity: FragmentActivity, reason: AuthReason): AuthResult<T> =
        suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            val prompt = BiometricPrompt.Builder(activity)
                .setTitle(activity.getString(R.string.client_ble_biometrics_dialog_title))
                .setNegativeButton(
                    activity.getString(R.string.client_ble_biometrics_dialog_negative_button),
                    ContextCompat.getMainExecutor(activity)
                ) { _, _ ->
                    continuation.safeResume(failed(reason, activity.getString(R.string.client_ble_auth_error)))
                }
                .build()
            continuation.invokeOnCancellation { cancellationSignal.cancel() }
            prompt.authenticate(
                cancellationSignal,
                ContextCompat.getMainExecutor(activity),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        saveAuthState()
                        continuation.safeResume(BiometricAuthResult(isAuthSuccess = true, authReason = reason))
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        continuation.safeResume(failed(reason, errString.toString()))
                    }
                }
            )
        }

    private fun <T> failed(reason: AuthReason, error: String): AuthResult<T> =
        BiometricAuthResult(error = error, isAuthSuccess = false, authReason = reason)

    /**
     * Available when the user has chosen local authorization and the device has enrolled
     * biometrics.
     */
    override fun isAuthAvailable(context: Context): Boolean {
        if (authHandler.isBiometricAuthEnabled() != true) return false
        val biometricManager = context.getSystemService(BiometricManager::class.java) ?: return false
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS
    }

    override fun saveAuthState() {
        authHandler.saveBiometricAuthFlag()
        bankAuthenticationContract.finishBankAuthorization()
    }

    override fun clearAuthState() {
        authHandler.clearAuthSavedData(authDataMode = AuthHandler.AuthDataMode.BIOMETRIC_AUTH)
    }
}
