/*
 * Builds a fresh CartViewModel each time it is invoked by taking seven dependencies from
 * EasyDI.entitiesMap by class key, turning each entry into an instance through create(), and
 * passing them to the constructor. Because the object is itself a () -> CartViewModel, callers can
 * keep it as an ordinary factory function and call it whenever a view model is needed.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.domain.repository.ProductsInCartRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.GetOrderDataUseCase
import modern.payments.crossoversdk.domain.usecase.RegisterOrderUseCase
import modern.payments.crossoversdk.presentation.viewmodel.CartViewModel

internal object CartViewModelProvider : () -> CartViewModel {
    override fun invoke(): CartViewModel {
        // Lookups run from top to bottom. The first class absent from the map throws
        // InstanceNotFoundException for that class, and the create() calls above it have already
        // run by then.
        val reducer = (EasyDI.entitiesMap[COSdkReducer::class]
            ?: throw InstanceNotFoundException(COSdkReducer::class)).create() as COSdkReducer
        val cOSdkStorage = (EasyDI.entitiesMap[COSdkStorage::class]
            ?: throw InstanceNotFoundException(COSdkStorage::class)).create() as COSdkStorage
        val configRepository = (EasyDI.entitiesMap[ConfigRepository::class]
            ?: throw InstanceNotFoundException(ConfigRepository::class)).create() as ConfigRepository
        val productsInCartRepository = (EasyDI.entitiesMap[ProductsInCartRepository::class]
            ?: throw InstanceNotFoundException(ProductsInCartRepository::class)).create() as ProductsInCartRepository
        val getOrderData = (EasyDI.entitiesMap[GetOrderDataUseCase::class]
            ?: throw InstanceNotFoundException(GetOrderDataUseCase::class)).create() as GetOrderDataUseCase
        val registerOrder = (EasyDI.entitiesMap[RegisterOrderUseCase::class]
            ?: throw InstanceNotFoundException(RegisterOrderUseCase::class)).create() as RegisterOrderUseCase
        // The key is the concrete MetricsEventImpl class, so the entry must be registered under
        // that class and not under an interface.
        val metricsEvent = (EasyDI.entitiesMap[MetricsEventImpl::class]
            ?: throw InstanceNotFoundException(MetricsEventImpl::class)).create() as MetricsEventImpl

        return CartViewModel(
            reducer,
            cOSdkStorage,
            configRepository,
            productsInCartRepository,
            getOrderData,
            registerOrder,
            metricsEvent
        )
    }
}
