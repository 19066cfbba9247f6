/*
 * Fetches a session id by suspending until the merchant data flow yields a non-null value. It then
 * builds request params from that value's redirect URI and returns the repository's Result
 * unchanged.
 */
package modern.payments.clientBle.domain.usecase

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import modern.payments.clientBle.domain.model.request.GetSessionIdModelParams
import modern.payments.clientBle.domain.model.response.SessionIdModel
import modern.payments.clientBle.domain.provider.MerchantDataProvider
import modern.payments.clientBle.domain.repository.BleApiRepository
import modern.payments.clientBle.domain.util.Result

internal class GetSessionIdUseCase(
    private val merchantDataProvider: MerchantDataProvider,
    private val bleApiRepository: BleApiRepository,
) {

    // Waits for the first available merchant data
    private suspend fun getRequestParams(): GetSessionIdModelParams {
        // Suspends until a non-null value is emitted and stops collecting after it; if the flow
        // completes without one, first() throws NoSuchElementException.
        val merchantData = merchantDataProvider.merchantData.filterNotNull().first()

        return GetSessionIdModelParams(redirectUri = merchantData.redirectUri)
    }

    suspend operator fun invoke(): Result<SessionIdModel> {
        val requestParams = getRequestParams()

        return bleApiRepository.getSessionId(requestParams)
    }
}
