/*
 * Fetches the details of a short order by passing only its order id to the catalog repository; the
 * repository's Result is returned unchanged, failures included.
 */
package modern.payments.crossoversdk.domain.usecase

import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.repository.CatalogRepository
import modern.payments.crossoversdk.presentation.model.OrderDetailsModel
import modern.payments.crossoversdk.presentation.model.ShortOrder

internal class GetOrderDetailsUseCase(
    private val catalogRepository: CatalogRepository,
) {

    suspend operator fun invoke(order: ShortOrder): Result<OrderDetailsModel> {
        return catalogRepository.getOrderDetail(order.orderId)
    }
}
