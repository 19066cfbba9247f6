package modern.payments.crossoversdk.presentation.auth

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.sidAuthorization.SidAuthResultModel
import modern.payments.crossoversdk.domain.auth.Authenticator
import modern.payments.crossoversdk.domain.auth.results.AuthResult
import modern.payments.crossoversdk.domain.auth.results.BankAuthResult
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.state.OutcomeState
import kotlin.coroutines.resume

/**
 * Sign-in through the bank's web page: shows the phone number screen, whose web sign-in
 * (PhoneNumberAuthFragment) hands its state and code back under "PHONE_WEB_AUTH_REQUEST" on the
 * activity's fragment manager. A result without a code is a failed sign-in. Always available.
 */
internal class BankWebViewAuthenticator(
    private val reducer: COSdkReducer,
) : Authenticator {

    private companion object {
        const val REQUEST_KEY = "PHONE_WEB_AUTH_REQUEST"
        const val STATE_KEY = "PHONE_WEB_AUTH_STATE_RESULT_KEY"
        const val CODE_KEY = "PHONE_WEB_AUTH_CODE_RESULT_KEY"
        const val NO_CODE_ERROR = "Web authorization returned no code"
    }

    override suspend fun <T> tryAuth(
        authReason: AuthReason?,
        activity: FragmentActivity,
        authType: (Authenticator.AuthType) -> Unit,
    ): AuthResult<T> = suspendCancellableCoroutine { continuation ->
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.setFragmentResultListener(REQUEST_KEY, activity) { _, bundle ->
            fragmentManager.clearFragmentResultListener(REQUEST_KEY)
            val code = bundle.getString(CODE_KEY)
            val result = if (code.isNullOrEmpty()) {
                BankAuthResult<T>(errorMessage = NO_CODE_ERROR, isAuthSuccess = false, authReason = authReason)
            } else {
                BankAuthResult(
                    sidAuth = SidAuthResultModel(isSuccess = true, state = bundle.getString(STATE_KEY), authCode = code),
                    isAuthSuccess = true,
                    authReason = authReason,
                )
            }
            authType(Authenticator.AuthType.NMT)
            if (continuation.isActive) continuation.resume(result)
        }
        continuation.invokeOnCancellation {
            activity.runOnUiThread { fragmentManager.clearFragmentResultListener(REQUEST_KEY) }
        }
        reducer.intent(COSdkAction.ShowScreenAction(OutcomeState.EnterPhoneNumberScreen))
    }

    override fun isAuthAvailable(context: Context): Boolean = true

    override fun saveAuthState() = Unit

    override fun clearAuthState() = Unit
}
