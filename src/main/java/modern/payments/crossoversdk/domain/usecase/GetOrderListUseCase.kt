/*
 * Loads one page of orders for the stored user sub and the configured branch from the catalog
 * repository. A 404 API failure is turned into an empty order list and other failures pass
 * through. Thrown errors other than cancellation become a Failure.
 */
package modern.payments.crossoversdk.domain.usecase

import java.util.concurrent.CancellationException
import modern.payments.crossoversdk.data.network.model.response.OrderListDto
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.data.network.exception.NOT_FOUND
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.CatalogRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.util.exception.ApiException

class GetOrderListUseCase(
    private val settings: COSettingRepository,
    private val repository: CatalogRepository,
    private val storage: COSdkStorage
) {

    suspend operator fun invoke(page: Int): Result<OrderListDto> {
        return try {
            val sub = storage.authModel.sub
            // branchId is null when no coRequest is set, and it is passed on as null.
            val branchId = settings.coRequest?.branchId
            repository.getOrderList(sub, branchId, page).recoverEmptyOrders()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the catch-all below does not swallow coroutine
            // cancellation.
            throw e
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}

// A 404 from the API means there are no orders yet
private fun Result<OrderListDto>.recoverEmptyOrders(): Result<OrderListDto> {
    return when (this) {
        is Result.Success -> {
            this
        }
        is Result.Failure -> {
            val exception = exception
            // Any other HTTP code, or an exception that is not an ApiException, leaves the Failure
            // as it is.
            if (exception is ApiException && exception.httpCode == NOT_FOUND) {
                Result.Success(data = OrderListDto(emptyList()))
            } else {
                this
            }
        }
    }
}
