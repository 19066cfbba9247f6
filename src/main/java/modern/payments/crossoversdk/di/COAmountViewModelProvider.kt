/*
 * Builds a COAmountViewModel by pulling six dependencies out of the EasyDI registry and passing
 * them to its constructor in a fixed order. Each dependency is looked up by its class key in
 * EasyDI.entitiesMap, and the result of its entry's create() is cast to that class. A missing key
 * stops construction with InstanceNotFoundException, so every key must be registered before invoke
 * runs.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.GetOrderDataUseCase
import modern.payments.crossoversdk.domain.usecase.RegisterOrderUseCase
import modern.payments.crossoversdk.presentation.viewmodel.COAmountViewModel

/**
 * Because the object is a () -> COAmountViewModel, it can be passed wherever a no-argument factory
 * is expected, and each call to invoke repeats every lookup.
 */
internal object COAmountViewModelProvider : () -> COAmountViewModel {

    override fun invoke(): COAmountViewModel {
        // Lookups run top to bottom, so if a later key is missing, the create() calls above it
        // have already run when the exception is thrown.
        val reducer = (EasyDI.entitiesMap[COSdkReducer::class] ?: throw InstanceNotFoundException(
            COSdkReducer::class)).create() as COSdkReducer

        val storage = (EasyDI.entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
            COSdkStorage::class)).create() as COSdkStorage

        val repository = (EasyDI.entitiesMap[ConfigRepository::class] ?: throw InstanceNotFoundException(
            ConfigRepository::class)).create() as ConfigRepository

        val getOrderDataUseCase = (EasyDI.entitiesMap[GetOrderDataUseCase::class] ?: throw InstanceNotFoundException(
            GetOrderDataUseCase::class)).create() as GetOrderDataUseCase

        val registerOrderUseCase = (EasyDI.entitiesMap[RegisterOrderUseCase::class] ?: throw InstanceNotFoundException(
            RegisterOrderUseCase::class)).create() as RegisterOrderUseCase

        val metricsEventImpl = (EasyDI.entitiesMap[MetricsEventImpl::class] ?: throw InstanceNotFoundException(
            MetricsEventImpl::class)).create() as MetricsEventImpl

        return COAmountViewModel(reducer, storage, repository, getOrderDataUseCase, registerOrderUseCase, metricsEventImpl)
    }
}
