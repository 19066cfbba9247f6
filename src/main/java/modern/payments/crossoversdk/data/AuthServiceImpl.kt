/*
 * Authenticates the user in two phases: it first obtains authorization data from the bank (mobile
 * app or web view) or marks a refresh. It then sends that data, with the session id held in
 * cacheStorage, through SdkAuthUseCase. `auth` fetches a new session id only for the initial stage
 * and then calls `runAuth`. If the SDK rejects a refresh-based attempt, it clears cookie data,
 * resets the refresh flag and repeats the whole flow once with bank auth. Flags stored in
 * AuthHandler record which path ran, and the failure handling reads them to decide whether that
 * retry is allowed.
 */
package modern.payments.crossoversdk.data

import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CancellationException
import modern.payments.crossoversdk.data.metrics.events.AuthEvent
import modern.payments.crossoversdk.data.metrics.model.TypeResult
import modern.payments.crossoversdk.data.network.headers.SetCookieHandler
import modern.payments.crossoversdk.data.network.model.response.AuthResponse
import modern.payments.crossoversdk.domain.auth.AuthHandler
import modern.payments.crossoversdk.domain.model.AuthStage
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.toKotlinResult
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.GetSessionIdUseCase
import modern.payments.crossoversdk.domain.usecase.SdkAuthUseCase
import modern.payments.crossoversdk.presentation.auth.BankMobileAppAuthenticator
import modern.payments.crossoversdk.presentation.auth.BankWebViewAuthenticator
import modern.payments.clientBle.sidAuthorization.SidAuthResultModel
import modern.payments.crossoversdk.util.exception.AuthorizationFailed
import modern.payments.crossoversdk.util.exception.BankUnauthorized
import modern.payments.crossoversdk.util.extension.buildStaticQr
import modern.payments.crossoversdk.util.logging.LoggerFacade

internal class AuthServiceImpl(
    private val cacheStorage: COSdkStorage,
    private val getSessionId: GetSessionIdUseCase,
    private val sdkAuthUseCase: SdkAuthUseCase,
    private val authHandler: AuthHandler,
    private val bankMobileAppAuthenticator: BankMobileAppAuthenticator,
    private val bankWebAuthenticator: BankWebViewAuthenticator,
    private val setCookieHandler: SetCookieHandler,
    private val coSettingRepository: COSettingRepository,
    private val authEvent: AuthEvent
) : AuthService {

    private suspend fun runAuth(authMethod: AuthService.AuthMethod, activity: FragmentActivity): kotlin.Result<SidAuthResultModel?> {
        return when (authMethod) {
            is AuthService.AuthMethod.BankAuth -> {
                // The mobile app is preferred when available, and any failure there other than
                // cancellation falls back to web auth, so the user may see both flows.
                // CancellationException is rethrown so that coroutine cancellation is not turned
                // into a fallback; the BANK event is reported only on mobile success.
                val authorization = if (bankMobileAppAuthenticator.isAuthAvailable(activity)) {
                    LoggerFacade.log(message = "Start mobile bank auth...")
                    runMobileAppAuthorization(activity).onSuccess {
                        authEvent.authTypeResult(TypeResult.BANK)
                    }.fold(
                        onSuccess = { kotlin.Result.success(it) },
                        onFailure = { exc ->
                            if (exc is CancellationException) throw exc
                            // Mobile app auth failed: fall back to web bank auth
                            LoggerFacade.log(message = "Start web bank auth after error $exc...")
                            runBankPhoneAuthorization(activity)
                        }
                    )
                } else {
                    LoggerFacade.log(message = "Start web bank auth...")
                    runBankPhoneAuthorization(activity)
                }
                return authorization
            }

            // Refresh does no network work here. It sets the refresh flag and returns a null auth
            // model, which `auth` passes to sdkAuthUseCase unchanged; the flag later marks a
            // failure as retryable with bank auth.
            AuthService.AuthMethod.Refresh -> {
                LoggerFacade.log(message = "Start refresh auth...")
                runRefreshAuthorization()
                authEvent.authTypeResult(TypeResult.REFRESH)
                kotlin.Result.success(null)
            }
        }
    }

    /**
     * Sets the bank flag and clears the refresh flag before authenticating, so an SDK failure
     * after web auth is not retried. The NMT event is reported whether or not the web auth
     * succeeds.
     */
    private suspend fun runBankPhoneAuthorization(activity: FragmentActivity): kotlin.Result<SidAuthResultModel?> {
        authHandler.saveAuthByBankFlag()
        authHandler.saveAuthByRefreshFlag(false)
        val authResult = bankWebAuthenticator.tryAuth<SidAuthResultModel>(null, activity)
        authEvent.authTypeResult(TypeResult.NMT)
        return if (authResult.isAuthSuccess) {
            kotlin.Result.success(authResult.authData)
        } else {
            LoggerFacade.log(message = "BankUnauthorized from BankPhoneAuthorization")
            kotlin.Result.failure(BankUnauthorized(authResult.error))
        }
    }

    private suspend fun runMobileAppAuthorization(activity: FragmentActivity): kotlin.Result<SidAuthResultModel?> {
        // Clears all saved auth data before launching the mobile authenticator; unlike the web
        // path, it sets no flags itself.
        authHandler.clearAuthSavedData(authDataMode = AuthHandler.AuthDataMode.ALL)
        val authResult = bankMobileAppAuthenticator.tryAuth<SidAuthResultModel>(null, activity)
        return if (authResult.isAuthSuccess) {
            return kotlin.Result.success(authResult.authData)
        } else {
            LoggerFacade.log(message = "BankUnauthorized from MobileAppAuthorization")
            kotlin.Result.failure(BankUnauthorized(authResult.error))
        }
    }

    private fun runRefreshAuthorization() {
        authHandler.saveAuthByRefreshFlag(true)
    }

    override suspend fun auth(authMethod: AuthService.AuthMethod, authStage: AuthStage, activity: FragmentActivity): kotlin.Result<AuthResponse> {
        LoggerFacade.log(message = "Start auth $authStage...")
        when (authStage) {
            // Only INITIAL fetches a session id, using a static QR string built from the
            // configured environment, and a failure returns before any authorization UI opens.
            // Other stages skip this, and the session id below is always read from cacheStorage.
            AuthStage.INITIAL -> {
                val qrString = coSettingRepository.environment.buildStaticQr()
                when (val sessionId = getSessionId(qrString)) {
                    is Result.Failure -> return kotlin.Result.failure(sessionId.exception)
                    is Result.Success -> Unit
                }
            }
            else -> {}
        }
        // The non-local return inside onFailure exits `auth` with the runAuth failure, so
        // getOrThrow runs only on success and cannot throw here. The model may be null after a
        // refresh.
        return runAuth(authMethod = authMethod, activity = activity).onFailure { return kotlin.Result.failure(it) }.getOrThrow().let { authModelFromAuthProcess ->
            val sessionId = cacheStorage.sessionIdModel.sessionId
            val sdkAuthResult = sdkAuthUseCase.invoke(sessionId = sessionId, authModel = authModelFromAuthProcess)
            return when (sdkAuthResult) {
                is Result.Failure -> {
                    // True after a refresh attempt, because the bank web path resets this flag to
                    // false. Clearing cookie data and resetting the flag before the retry keeps
                    // stale refresh state out of the bank attempt.
                    val saveInIrkut = authHandler.wasAuthByRefresh

                    if (saveInIrkut) {
                        setCookieHandler.clearSetCookieData()
                        authHandler.saveAuthByRefreshFlag(false)
                    }

                    when {
                        // Only this branch wraps the error in AuthorizationFailed; failures from
                        // the retry propagate unwrapped, such as BankUnauthorized or the SDK
                        // exception.
                        !saveInIrkut -> kotlin.Result.failure(AuthorizationFailed(sdkAuthResult.exception))
                        else -> {
                            // Refresh-based auth was rejected: retry with bank auth
                            runAuth(authMethod = AuthService.AuthMethod.BankAuth, activity = activity).mapCatching { refreshDataAuth ->
                                val newSessionId = cacheStorage.sessionIdModel.sessionId
                                val authResponseResult = sdkAuthUseCase.invoke(
                                    sessionId = newSessionId,
                                    authModel = refreshDataAuth
                                )

                                // getOrThrow turns an SDK failure into a failed Result through
                                // mapCatching. mapCatching also catches CancellationException, so
                                // the onFailure below rethrows it instead of returning it as a
                                // failure.
                                authResponseResult.toKotlinResult().getOrThrow()
                            }.onFailure { exc ->
                                if (exc is CancellationException) throw exc
                            }
                        }
                    }
                }
                is Result.Success -> sdkAuthResult.toKotlinResult()
            }
        }
    }
}
