/*
 * Runs a bank-app login as a suspending authentication step. It builds a login URI from the
 * session data in memory storage and the merchant data, then launches the bank app through the
 * login manager. It then suspends until the activity receives a new intent carrying the result.
 * That intent becomes a result model and is mapped to success or failure. The saved bank-auth flag
 * is stored or cleared to match before the coroutine resumes. The intent listener is removed when
 * a result arrives, on cancellation and on job completion.
 */
package modern.payments.clientBle.util.auth.authenticators

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import modern.payments.clientBle.R
import modern.payments.clientBle.config.StagingConfig
import modern.payments.clientBle.data.storage.MemoryStorage
import modern.payments.clientBle.domain.auth.AuthHandler
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.auth.Authenticator
import modern.payments.clientBle.domain.model.request.GetAuthModelParams
import modern.payments.clientBle.domain.model.response.SessionIdModel
import modern.payments.clientBle.domain.provider.MerchantDataProvider
import modern.payments.clientBle.presentation.contract.BankAuthenticationContract
import modern.payments.clientBle.presentation.util.extension.safeResume
import modern.payments.clientBle.sidAuthorization.SidAuthResultModel
import modern.payments.clientBle.sidAuthorization.SidLoginManager
import modern.payments.clientBle.util.auth.authResultModels.BankAuthResult
import modern.payments.clientBle.util.logging.LoggerFacade

class BankMobileAppAuthenticator(
    private val bankAuthenticationContract: BankAuthenticationContract,
    private val authHandler: AuthHandler,
    private val sidLoginManager: SidLoginManager,
    private val merchantDataProvider: MerchantDataProvider,
    private val memoryStorage: MemoryStorage
) : Authenticator {
    /**
     * Each call launches the bank app once and suspends until an intent with data arrives or the
     * coroutine is cancelled.
     */
    override suspend fun <T> tryAuth(
        activity: FragmentActivity,
        reason: AuthReason
    ): BankAuthResult<T> {
        // Failure result used when no session data is stored or when the suspension yields null;
        // the error text comes from the activity's base context.
        fun getDefaultFailedModel() = BankAuthResult<T>(
            error = activity.baseContext
                .getString(R.string.client_ble_exception_bank_auth_failed),
            authReason = reason,
            isAuthSuccess = false,
            authMethod = GetAuthModelParams.AuthMethod.APP
        )

        // Without a stored session model the bank app is never launched.
        val sessionIdModel = memoryStorage.sessionIdModel ?: return getDefaultFailedModel()
        val uri = configureBankLoginUri(sessionIdModel)

        // The nullable result type lets a null resume value fall back to the default failure on
        // the return line.
        val bankAuthResult =
            suspendCancellableCoroutine<BankAuthResult<T>?> { continuation ->
                startBankAuth(activity, uri)
                // The result comes back as a new intent to this activity. The listener stays
                // registered until the result arrives, cancellation or job completion.
                val resultConsumer = getIntentConsumer<T>(continuation, activity, reason)
                // The wrapper holds a reference to itself so it can unregister. Intents without
                // data leave the continuation open, so the listener stays for the next intent.
                val intentConsumer = object : Consumer<Intent> {
                    override fun accept(t: Intent) {
                        resultConsumer.accept(t)
                        if (continuation.isCompleted) {
                            activity.removeOnNewIntentListener(this)
                        }
                    }
                }
                activity.addOnNewIntentListener(intentConsumer)
                continuation.invokeOnCancellation {
                    LoggerFacade.log("activity removeOnNewIntentListener after cancellation")
                    activity.removeOnNewIntentListener(intentConsumer)
                }
                // Removal can run from several of these paths for the same listener, for example
                // after a result and again when the job completes.
                continuation.context[Job]?.invokeOnCompletion {
                    LoggerFacade.log("activity removeOnNewIntentListener after completion")
                    activity.removeOnNewIntentListener(intentConsumer)
                }
            }
        return bankAuthResult ?: getDefaultFailedModel()
    }

    override fun isAuthAvailable(context: Context): Boolean {
        // Inverts the login manager's not-installed check, passing null as its second argument.
        val bankManagerStatus = sidLoginManager.checkBankAppIsNotInstalled(context, null)
        return !bankManagerStatus
    }

    private fun startBankAuth(activity: Activity, uri: Uri) {
        sidLoginManager.login(activity, uri)
        bankAuthenticationContract.startBankAuthorization()
    }

    /**
     * A scope such as "openid+profile" becomes "openid profile". A missing redirect URI or package
     * name becomes an empty string. The package is appended as an extra query parameter after the
     * builder's URI.
     */
    private fun configureBankLoginUri(
        requestData: SessionIdModel
    ): Uri = SidLoginManager.Companion.UriBuilder(
        clientID = requestData.clientId,
        redirectUri = merchantDataProvider.merchantData.value?.redirectUri.orEmpty(),
        scope = requestData.scope.replace("+", " "),
        state = requestData.state,
        nonce = requestData.nonce,
        codeChallenge = requestData.codeChallenge,
        codeChallengeMethod = requestData.codeChallengeMethod
    ).build()
        .buildUpon()
        .appendQueryParameter("package", merchantDataProvider.merchantData.value?.appPackageName.orEmpty())
        .build()


    /**
     * Only intents with data are handled. Each one is converted, mapped to a result, ends the bank
     * authorization in the contract, updates the saved flag and resumes the caller.
     */
    private fun <T> getIntentConsumer(
        continuation: CancellableContinuation<BankAuthResult<T>?>,
        activity: ComponentActivity,
        reason: AuthReason
    ) = Consumer<Intent> { intent ->
        if (intent.data != null) {
            val bankAuthResult = getBankAuthResult(intent)
            val authResult = processBankAuthResult<T>(
                activity.baseContext,
                bankAuthResult,
                reason
            )
            // Pairs with the startBankAuthorization call made when the bank app was launched.
            bankAuthenticationContract.finishBankAuthorization()
            if (authResult.isAuthSuccess) {
                saveAuthState()
            } else {
                clearAuthState()
            }
            // Once resumed, the continuation is completed, so the wrapper in tryAuth removes this
            // listener after accept returns.
            continuation.safeResume(authResult)
            continuation.cancel(null)
        }
    }

    // In mock modes the bank result is rebuilt as a successful one
    private fun getBankAuthResult(
        intent: Intent
    ): SidAuthResultModel = if (StagingConfig.isLocalMocksMode || StagingConfig.isMockServerMode) {
        // In either mock mode, isSuccess is forced to true while state, nonce and auth code are
        // kept from the real result.
        val sidAuthResult = sidLoginManager.getSidAuthResult(intent)
        SidAuthResultModel(
            isSuccess = true,
            state = sidAuthResult.state,
            nonce = sidAuthResult.nonce,
            authCode = sidAuthResult.authCode
        )
    } else {
        sidLoginManager.getSidAuthResult(intent)
    }

    private fun <T> processBankAuthResult(
        context: Context,
        sidAuthResultModel: SidAuthResultModel,
        reason: AuthReason
    ): BankAuthResult<T> {
        // Comparing with true makes a null isSuccess count as not successful. On success the whole
        // result model is passed as authData through an unchecked cast to T.
        return if (sidAuthResultModel.isSuccess == true)
            BankAuthResult(
                authData = sidAuthResultModel as T,
                isAuthSuccess = true,
                authReason = reason,
                authMethod = GetAuthModelParams.AuthMethod.APP
            )
        else if (
            sidAuthResultModel.isSuccess == true ||
            (StagingConfig.isLocalMocksMode || StagingConfig.isMockServerMode)
        ) {
            // Reached only when isSuccess is not true; in either mock mode the result is still
            // reported as a success.
            BankAuthResult(
                authData = sidAuthResultModel as T,
                isAuthSuccess = true,
                authReason = reason,
                authMethod = GetAuthModelParams.AuthMethod.APP
            )
        } else {
            // The failure result carries no authData, only the error text.
            BankAuthResult(
                isAuthSuccess = false,
                authReason = reason,
                error = context.getString(R.string.client_ble_exception_bank_auth_failed),
                authMethod = GetAuthModelParams.AuthMethod.APP
            )
        }
    }

    /**
     * Called by the intent consumer after a successful result.
     */
    override fun saveAuthState() {
        authHandler.saveAuthByBankFlag()
    }

    /**
     * Clears only the data of the bank authorization mode, after a failed result.
     */
    override fun clearAuthState() {
        authHandler.clearAuthSavedData(
            authDataMode = AuthHandler.AuthDataMode.AUTH_BY_BANK
        )
    }

    companion object {
        private const val AUTHORIZATIONS_URI_TAG = "AUTHORIZATION URI"
        private const val AUTH_RESULT_BANK_APP_TAG = "AUTH RESULT BANK APP"
    }
}
