/*
 * Assembles a COCatalogViewModel on every invoke by resolving its seven dependencies from
 * EasyDI.entitiesMap by class key, calling create() on each entry and casting the result to that
 * class. It shares the reducer, storage, config, cart and metrics lookups with the cart provider
 * and differs only in the two catalog use cases. A registration missing for any shared key
 * therefore makes both providers throw.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.domain.repository.ProductsInCartRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.GetCatalogProductsUseCase
import modern.payments.crossoversdk.domain.usecase.GetRecommendationsUseCase
import modern.payments.crossoversdk.presentation.viewmodel.COCatalogViewModel

internal object CatalogViewModelProvider : () -> COCatalogViewModel {
    override fun invoke(): COCatalogViewModel {
        // Every lookup follows one pattern. A missing key throws InstanceNotFoundException naming
        // the class, and an entry whose create() returns some other type fails at the as cast with
        // ClassCastException.
        val reducer = (EasyDI.entitiesMap[COSdkReducer::class]
            ?: throw InstanceNotFoundException(COSdkReducer::class)).create() as COSdkReducer
        val cOSdkStorage = (EasyDI.entitiesMap[COSdkStorage::class]
            ?: throw InstanceNotFoundException(COSdkStorage::class)).create() as COSdkStorage
        val configRepository = (EasyDI.entitiesMap[ConfigRepository::class]
            ?: throw InstanceNotFoundException(ConfigRepository::class)).create() as ConfigRepository
        val productsInCartRepository = (EasyDI.entitiesMap[ProductsInCartRepository::class]
            ?: throw InstanceNotFoundException(ProductsInCartRepository::class)).create() as ProductsInCartRepository
        val getCatalogProducts = (EasyDI.entitiesMap[GetCatalogProductsUseCase::class]
            ?: throw InstanceNotFoundException(GetCatalogProductsUseCase::class)).create() as GetCatalogProductsUseCase
        val getRecommendations = (EasyDI.entitiesMap[GetRecommendationsUseCase::class]
            ?: throw InstanceNotFoundException(GetRecommendationsUseCase::class)).create() as GetRecommendationsUseCase
        val metricsEventImpl = (EasyDI.entitiesMap[MetricsEventImpl::class]
            ?: throw InstanceNotFoundException(MetricsEventImpl::class)).create() as MetricsEventImpl

        // Arguments are passed by position, so this order must match the COCatalogViewModel
        // constructor's parameter list.
        return COCatalogViewModel(
            reducer,
            cOSdkStorage,
            configRepository,
            productsInCartRepository,
            getCatalogProducts,
            getRecommendations,
            metricsEventImpl
        )
    }
}
