/*
 * Pays a QR order identified by paymentId. The request is built from the cached session model's
 * orderId and sessionId plus a device report, and the repository's result is returned as is. The
 * device report is gathered on a separate dispatcher and is optional: a fingerprint failure
 * becomes an empty deviceInfo string instead of failing the payment.
 */
package modern.payments.crossoversdk.domain.usecase

import zone.bi.mobile.fingerprint.api.FingerprintException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import modern.payments.crossoversdk.bizone.SecurityFingerprintInteractor
import modern.payments.crossoversdk.data.network.model.request.PayQRRequest
import modern.payments.crossoversdk.data.network.model.response.PayQRResponse
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.repository.PaymentRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.util.extension.escapeLineBreaks

class PayQRUseCase(
    private val repository: PaymentRepository,
    private val cacheStorage: COSdkStorage,
    private val fingerprintInteractor: SecurityFingerprintInteractor,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private suspend fun getDeviceInfo(): String? =
        withContext(defaultDispatcher) {
            return@withContext try {
                // Line breaks in the report are escaped before it goes into the request. Only
                // FingerprintException is turned into null. Any other error propagates to the
                // catch in invoke and ends as a Failure.
                fingerprintInteractor.getBizoneReport().escapeLineBreaks()
            } catch (e: FingerprintException) {
                return@withContext null
            }
        }

    suspend operator fun invoke(paymentId: Int): Result<PayQRResponse> {
        // Cancellation is rethrown; any other error is returned as a Failure.
        val outcome: kotlin.Result<Result<PayQRResponse>> = try {
            val requestBody = PayQRRequest(
                paymentId = paymentId,
                orderId = cacheStorage.sessionIdModel.orderId,
                priorityCardOnly = false,
                sessionId = cacheStorage.sessionIdModel.sessionId,
                deviceInfo = getDeviceInfo().orEmpty(),
            )

            kotlin.Result.success(repository.payQrWeb(requestBody))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        return outcome.getOrElse { Result.Failure(it) }
    }
}
