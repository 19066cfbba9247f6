package modern.payments.clientBle.util.auth.authenticators

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.auth.Authenticator
import modern.payments.clientBle.domain.model.request.GetAuthModelParams
import modern.payments.clientBle.domain.repository.ConfigRepository
import modern.payments.clientBle.presentation.util.extension.safeResume
import modern.payments.clientBle.sidAuthorization.SidAuthResultModel
import modern.payments.clientBle.util.FeatureName
import modern.payments.clientBle.util.auth.authResultModels.BankAuthResult
import modern.payments.clientBle.util.logging.LoggerFacade

/**
 * Bank authorization by phone number in a web view. The phone screens are opened through
 * [NmtCoordinator], which hands their result back as the "PHONE_WEB_AUTH_REQUEST" fragment result.
 * Cancelling the calling coroutine drops the listener.
 */
class BankWebAuthenticator(
    private val configRepository: ConfigRepository,
    private val coordinator: NmtCoordinator,
) : Authenticator {

    override suspend fun <T> tryAuth(activity: FragmentActivity, reason: AuthReason): BankAuthResult<T> =
        suspendCancellableCoroutine { continuation ->
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.setFragmentResultListener(PHONE_WEB_AUTH_REQUEST, activity) { _, bundle ->
                fragmentManager.clearFragmentResultListener(PHONE_WEB_AUTH_REQUEST)
                val authCode = bundle.getString(PHONE_WEB_AUTH_CODE_RESULT_KEY)
                val result = if (authCode != null) {
                    @Suppress("UNCHECKED_CAST")
                    BankAuthResult(
                        authData = SidAuthResultModel(
                            isSuccess = true,
                            state = bundle.getString(PHONE_WEB_AUTH_STATE_RESULT_KEY),
                            authCode = authCode
                        ) as T,
                        isAuthSuccess = true,
                        authReason = reason,
                        authMethod = GetAuthModelParams.AuthMethod.PHONE
                    )
                } else {
                    BankAuthResult<T>(
                        error = bundle.getString(PHONE_WEB_AUTH_ERROR_KEY),
                        isAuthSuccess = false,
                        authReason = reason,
                        authMethod = GetAuthModelParams.AuthMethod.PHONE
                    )
                }
                LoggerFacade.log("Phone web auth result: ${result.isAuthSuccess}")
                continuation.safeResume(result)
            }
            continuation.invokeOnCancellation {
                activity.runOnUiThread { fragmentManager.clearFragmentResultListener(PHONE_WEB_AUTH_REQUEST) }
            }
            coordinator.startPhoneAuth(activity, reason)
        }

    /**
     * Phone authorization is switched by the remote config toggle.
     */
    override fun isAuthAvailable(context: Context): Boolean =
        configRepository.isFeatureEnabled(FeatureName.PHONE_AUTH)

    // The web flow keeps no state of its own; BankAuthUseCase stores the auth flags.
    override fun saveAuthState() = Unit

    override fun clearAuthState() = Unit

    private companion object {
        const val PHONE_WEB_AUTH_REQUEST = "PHONE_WEB_AUTH_REQUEST"
        const val PHONE_WEB_AUTH_CODE_RESULT_KEY = "PHONE_WEB_AUTH_CODE_RESULT_KEY"
        const val PHONE_WEB_AUTH_STATE_RESULT_KEY = "PHONE_WEB_AUTH_STATE_RESULT_KEY"
        const val PHONE_WEB_AUTH_ERROR_KEY = "PHONE_WEB_AUTH_ERROR_KEY"
    }
}
