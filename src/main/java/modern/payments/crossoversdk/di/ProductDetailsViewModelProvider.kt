/*
 * Builds a ProductDetailsViewModel on each invoke from the cart repository, the product details
 * use case and the metrics instance. Each is looked up in EasyDI.entitiesMap by its class and
 * created through create().
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.repository.ProductsInCartRepository
import modern.payments.crossoversdk.domain.usecase.GetProductDetailsUseCase
import modern.payments.crossoversdk.presentation.viewmodel.ProductDetailsViewModel

internal object ProductDetailsViewModelProvider : () -> ProductDetailsViewModel {
    override fun invoke(): ProductDetailsViewModel {
        // No reducer or storage is resolved here. A missing key among these three throws
        // InstanceNotFoundException for that class, and a create() that returns the wrong type
        // fails at the cast.
        val productsInCartRepository = (EasyDI.entitiesMap[ProductsInCartRepository::class]
            ?: throw InstanceNotFoundException(ProductsInCartRepository::class)).create() as ProductsInCartRepository
        val getProductDetails = (EasyDI.entitiesMap[GetProductDetailsUseCase::class]
            ?: throw InstanceNotFoundException(GetProductDetailsUseCase::class)).create() as GetProductDetailsUseCase
        val metricsEvent = (EasyDI.entitiesMap[MetricsEventImpl::class]
            ?: throw InstanceNotFoundException(MetricsEventImpl::class)).create() as MetricsEventImpl

        return ProductDetailsViewModel(
            productsInCartRepository,
            getProductDetails,
            metricsEvent
        )
    }
}
