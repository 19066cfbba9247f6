/*
 * Requests a session id for scanned QR data and caches the returned model in COSdkStorage. The
 * request always uses a fixed redirect URI. LoadCardsUseCase and PayQRUseCase read orderId and
 * sessionId from that cached model, so they depend on this call having succeeded first. A
 * repository Failure is rewrapped as SessionIdFailed carrying the QR data, and the cache is left
 * untouched.
 */
package modern.payments.crossoversdk.domain.usecase

import java.util.concurrent.CancellationException

import modern.payments.crossoversdk.data.network.model.request.SessionIdRequest
import modern.payments.crossoversdk.data.network.model.response.SessionIdResponse
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.repository.PaymentRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.util.exception.NetworkError
import modern.payments.crossoversdk.util.exception.SessionIdFailed

class GetSessionIdUseCase(
    private val repository: PaymentRepository,
    private val cacheStorage: COSdkStorage,
) {
    suspend operator fun invoke(dataQr: String): Result<SessionIdResponse> {
        // Cancellation is rethrown; any other error is returned as a Failure.
        val outcome: kotlin.Result<Result<SessionIdResponse>> = try {
            val requestBody = SessionIdRequest(
                redirectUri = "crossoversdk://payment",
                dataQr = dataQr,
            )

            val response = repository.sessionId(requestBody)
            kotlin.Result.success(
                when (response) {
                    is Result.Failure -> {
                        val e = response.exception

                        if (e is NetworkError) {
                            // A NetworkError is wrapped again on the outside so callers can still
                            // detect connectivity problems by type. The inner SessionIdFailed
                            // keeps the QR data for diagnosis.
                            Result.Failure(NetworkError(SessionIdFailed(e, dataQr)))
                        } else {
                            Result.Failure(SessionIdFailed(e, dataQr))
                        }
                    }

                    is Result.Success -> {
                        // The model is stored before returning so later use cases can take orderId
                        // and sessionId from the cache without another request.
                        cacheStorage.setSessionIdModel(response.data)
                        Result.Success(response.data)
                    }
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        return outcome.getOrElse { Result.Failure(it) }
    }
}
