/*
 * Fetches the card list for a session, taking orderId from the session model that
 * GetSessionIdUseCase cached. A successful list is stored back in COSdkStorage. A repository
 * Failure is returned unchanged and leaves the cached cards as they were.
 */
package modern.payments.crossoversdk.domain.usecase

import java.util.concurrent.CancellationException

import modern.payments.crossoversdk.data.network.model.request.ListCardsRequest
import modern.payments.crossoversdk.data.network.model.response.ListCardsResponse
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.repository.PaymentRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage

class LoadCardsUseCase(
    private val paymentRepository: PaymentRepository,
    private val cacheStorage: COSdkStorage,
) {
    suspend operator fun invoke(sessionId: String): Result<ListCardsResponse> {
        // Cancellation is rethrown; any other error is returned as a Failure.
        val outcome: kotlin.Result<Result<ListCardsResponse>> = try {
            val requestBody = ListCardsRequest(
                priorityCardOnly = false,
                orderId = cacheStorage.sessionIdModel.orderId,
                sessionId = sessionId,
            )
            val response = paymentRepository.listCards(requestBody)
            if (response is Result.Success) {
                cacheStorage.setCardsModel(response.data)
            }
            kotlin.Result.success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        return outcome.getOrElse { Result.Failure(it) }
    }
}
