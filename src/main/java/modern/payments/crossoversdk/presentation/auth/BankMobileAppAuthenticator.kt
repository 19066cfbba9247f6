/*
 * Signs the user in through a bank mobile app and suspends until the host activity receives a
 * returning Intent. tryAuth reports the MOBILE_APP auth type, builds a login URI from the stored
 * session id model, launches the app and registers a new-intent listener on the activity. When an
 * intent with data arrives, the listener checks the bank result against the stored state, saves or
 * clears the bank auth flag and resumes the coroutine. The listener is removed after completion,
 * on cancellation, and when the enclosing Job completes. Failures other than cancellation become a
 * failed BankAuthResult.
 */
package modern.payments.crossoversdk.presentation.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import modern.payments.crossoversdk.data.metrics.events.AuthEvent
import modern.payments.crossoversdk.data.network.model.response.SessionIdResponse
import modern.payments.crossoversdk.domain.auth.AuthHandler
import modern.payments.crossoversdk.domain.auth.Authenticator
import modern.payments.crossoversdk.domain.auth.results.BankAuthResult
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.presentation.auth.contract.BankAuthenticationContract
import modern.payments.clientBle.sidAuthorization.SidAuthResultModel
import modern.payments.clientBle.sidAuthorization.SidLoginManager
import modern.payments.crossoversdk.util.extension.safeResume
import modern.payments.crossoversdk.util.logging.LoggerFacade

internal class BankMobileAppAuthenticator(
    private val bankAuthenticationContract: BankAuthenticationContract,
    private val authHandler: AuthHandler,
    private val sidLoginManager: SidLoginManager,
    private val sdkSettings: COSettingRepository,
    private val sdkStorage: COSdkStorage,
    private val authEvent: AuthEvent
) : Authenticator {

    override suspend fun <T> tryAuth(
        authReason: AuthReason?,
        activity: FragmentActivity,
        authType: (Authenticator.AuthType) -> Unit
    ): BankAuthResult<T> {
        // CancellationException is rethrown so coroutine cancellation still propagates; any other
        // Throwable becomes a failed result with the exception's text appended to the message.
        return try {
            suspendCancellableCoroutine { cancellableContinuation: CancellableContinuation<BankAuthResult<T>> ->
                authType.invoke(Authenticator.AuthType.MOBILE_APP)
                // sdkStorage.sessionIdModel must already be populated, because its state is later
                // compared with the state the bank app returns.
                val loginUri = configureBankLoginUri(sdkStorage.sessionIdModel)
                startBankAuth(activity, loginUri)
                // resultConsumer ignores intents without data, so the wrapper must stay registered
                // until an intent that carries data completes the continuation.
                val resultConsumer: Consumer<Intent> = getIntentConsumer(cancellableContinuation, authReason, activity)
                val intentConsumer: Consumer<Intent> = object : Consumer<Intent> {
                    override fun accept(t: Intent) {
                        resultConsumer.accept(t)
                        // The wrapper detaches itself only once the continuation has completed, so
                        // unrelated intents without data leave it listening.
                        if (cancellableContinuation.isCompleted) {
                            activity.removeOnNewIntentListener(this)
                        }
                    }
                }

                activity.addOnNewIntentListener(intentConsumer)
                // Covers cancellation of this suspension, such as the caller giving up before the
                // bank app returns.
                cancellableContinuation.invokeOnCancellation {
                    LoggerFacade.log(message = "activity removeOnNewIntentListener after cancellation")
                    activity.removeOnNewIntentListener(intentConsumer)
                }

                // Also detaches the listener when the enclosing Job completes, including cases
                // where no matching intent ever arrived.
                cancellableContinuation.context[Job]?.invokeOnCompletion {
                    LoggerFacade.log(message = "activity removeOnNewIntentListener after completion")
                    activity.removeOnNewIntentListener(intentConsumer)
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: Throwable) {
            val message = "Не получилось авторизоваться по mobile Auth :"
            BankAuthResult(errorMessage = "$message${e}", isAuthSuccess = false)
        }
    }

    override fun saveAuthState() {
        authHandler.saveAuthByBankFlag()
    }

    override fun clearAuthState() {
        authHandler.clearAuthSavedData(AuthHandler.AuthDataMode.AUTH_BY_BANK)
    }

    /**
     * The app counts as available when the not-installed check returns false; null is passed as
     * that check's second argument.
     */
    override fun isAuthAvailable(context: Context): Boolean {
        return !sidLoginManager.checkBankAppIsNotInstalled(context, null)
    }

    private fun configureBankLoginUri(sessionId: SessionIdResponse): Uri {
        // Plus signs in the stored scope become spaces, so a scope of "openid+profile" is sent as
        // "openid profile".
        val urlBuilder = SidLoginManager.Companion.UriBuilder(
            clientID = sessionId.clientId,
            scope = sessionId.scope.replace("+", " "),
            state = sessionId.state,
            nonce = sessionId.nonce,
            redirectUri = SDK_REDIRECT_URI,
            codeChallenge = sessionId.codeChallenge,
            codeChallengeMethod = sessionId.codeChallengeMethod
        ).build()
        val uriBuilder = urlBuilder.buildUpon()
        // Appends a package query parameter with the host package name, or an empty value when
        // coRequest is null.
        return uriBuilder.appendQueryParameter(PACKAGE, sdkSettings.coRequest?.packageName ?: "").build()
    }

    private fun <T> getIntentConsumer(
        cancellableContinuation: CancellableContinuation<BankAuthResult<T>>,
        authReason: AuthReason?,
        activity: ComponentActivity
    ): Consumer<Intent> = Consumer { intent ->
        LoggerFacade.log(message = "Handle intent ${intent.data}")
        // Intents with no data are skipped and leave the coroutine suspended.
        if (intent.data != null) {
            val authResult = getBankAuthResult(intent)
            val result =
                processBankAuthResult<T>(activity.baseContext, authResult, authReason)

            // Ends the authorization begun in startBankAuth before any auth flag is saved or
            // cleared and before the caller is resumed.
            bankAuthenticationContract.finishBankAppAuthorization()

            if (result.isAuthSuccess) {
                saveAuthState()
            } else {
                clearAuthState()
            }

            // The result is delivered first; the cancel that follows has an effect only if the
            // continuation is still active.
            cancellableContinuation.safeResume(result)
            cancellableContinuation.cancel(null)
        }
    }

    private fun getBankAuthResult(intent: Intent): SidAuthResultModel {
        // On the local environment the bank result is always treated as successful
        return if (sdkSettings.environment.urlBase == "https://localhost/") {
            // The model is rebuilt with isSuccess forced to true while keeping state, nonce and
            // authCode, so the state check in processBankAuthResult still applies.
            val authResult = sidLoginManager.getSidAuthResult(intent)
            SidAuthResultModel(true, authResult.state, authResult.nonce, authResult.authCode)
        } else {
            sidLoginManager.getSidAuthResult(intent)
        }
    }

    private fun <T> processBankAuthResult(
        context: Context,
        sidAuthResultModel: SidAuthResultModel,
        authReason: AuthReason?
    ): BankAuthResult<T> {
        val expectedState = sdkStorage.sessionIdModel.state
        // isSuccess is compared with true, so a null flag counts as failure; a returned state that
        // differs from the stored one, for example "abc" against "abd", also fails.
        return if (sidAuthResultModel.isSuccess == true && sidAuthResultModel.state == expectedState) {
            BankAuthResult(sidAuth = sidAuthResultModel, isAuthSuccess = true, authReason = authReason)
        } else {
            val errorMessage = "Не получилось авторизоваться по мобильному приложению $sidAuthResultModel"
            BankAuthResult(errorMessage = errorMessage, isAuthSuccess = false, authReason = authReason)
        }
    }

    private fun startBankAuth(activity: Activity, bankLoginUri: Uri) {
        // The outcome of opening the app is only reported to the metrics event together with the
        // URI; the flow continues either way.
        val openResult = sidLoginManager.login(activity, bankLoginUri)
        authEvent.authBankAppOpen(bankLoginUri.toString(), openResult)
        bankAuthenticationContract.startBankAppAuthorization()
    }

    companion object {
        /**
         * Redirect URI placed in every login URI built by configureBankLoginUri.
         */
        const val SDK_REDIRECT_URI = "crossoversdk://payment"
        const val PACKAGE = "package"
    }
}
