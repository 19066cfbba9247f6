/*
 * Authorizes an SDK payment session by first collecting a device fingerprint report on a
 * background dispatcher, then building an AuthRequest from it together with the stored package
 * name, the cached order id, the session id and the optional auth code and state, and sending it
 * through the payment repository. A successful response is saved to storage before it is returned.
 * Failures come back as Result.Failure wrapped in AuthorizationFailed, while network errors keep
 * NetworkError as the outer type. Coroutine cancellation is the only error that is rethrown.
 */
package modern.payments.crossoversdk.domain.usecase

import zone.bi.mobile.fingerprint.api.FingerprintException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import modern.payments.crossoversdk.bizone.SecurityFingerprintInteractor
import modern.payments.crossoversdk.data.network.model.request.AuthRequest
import modern.payments.crossoversdk.data.network.model.response.AuthResponse
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.PaymentRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.clientBle.sidAuthorization.SidAuthResultModel
import modern.payments.crossoversdk.util.exception.AuthorizationFailed
import modern.payments.crossoversdk.util.exception.NetworkError
import modern.payments.crossoversdk.util.extension.escapeLineBreaks

class SdkAuthUseCase(
    private val fingerprintInteractor: SecurityFingerprintInteractor,
    private val paymentRepository: PaymentRepository,
    private val settings: COSettingRepository,
    private val cacheStorage: COSdkStorage,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    suspend operator fun invoke(
        sessionId: String,
        authModel: SidAuthResultModel?
    ): Result<AuthResponse> {
        return try {
            // The report is fetched before anything else, so a missing report means no request is
            // sent.
            val deviceInfo = getDeviceInfo()
            if (deviceInfo != null) {
                // The package name falls back to empty when no coRequest is set, and authCode and
                // state are null when authModel is null.
                val authRequestModel = AuthRequest(
                    settings.coRequest?.packageName.orEmpty(),
                    cacheStorage.sessionIdModel.orderId,
                    deviceInfo,
                    sessionId,
                    authModel?.authCode,
                    authModel?.state,
                    "crossoversdk://payment"
                )
                when (val authResult = paymentRepository.authorize(authRequestModel)) {
                    is Result.Success -> {
                        // The auth model is cached before success is reported, so it is already in
                        // storage when the caller reacts.
                        cacheStorage.setAuthModel(authResult.data)

                        Result.Success(authResult.data)
                    }
                    is Result.Failure -> {
                        val exception = authResult.exception
                        // Network errors stay outermost so callers can still tell them apart, e.g.
                        // NetworkError(X) becomes
                        // NetworkError(AuthorizationFailed(NetworkError(X))).
                        if (exception is NetworkError) Result.Failure(NetworkError(AuthorizationFailed(exception)))
                        else Result.Failure(AuthorizationFailed(exception))
                    }
                    // A null result from authorize gets the same failure as a missing report.
                    null -> Result.Failure(AuthorizationFailed(IllegalStateException("Getting Bizone report failed")))
                }
            } else Result.Failure(AuthorizationFailed(IllegalStateException("Getting Bizone report failed")))
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of becoming a failure
            // result; kotlinx CancellationException is this same class.
            throw e
        } catch (e: Throwable) {
            // Any other error, including non-fingerprint errors from getDeviceInfo, is returned
            // without an AuthorizationFailed wrapper.
            Result.Failure(e)
        }
    }

    /**
     * Returns the report with its line breaks escaped, or null when the interactor throws
     * FingerprintException; other exceptions propagate to invoke.
     */
    private suspend fun getDeviceInfo(): String? {
        return withContext(defaultDispatcher) {
            try {
                fingerprintInteractor.getBizoneReport().escapeLineBreaks()
            } catch (e: FingerprintException) {
                null
            }
        }
    }
}
