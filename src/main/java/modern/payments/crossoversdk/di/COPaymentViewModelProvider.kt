/*
 * Assembles a COPaymentViewModel from five registry entries: the reducer, storage, the setting
 * repository, the QR payment use case and metrics. Each entry is fetched from EasyDI.entitiesMap
 * by class, created and cast, and the object itself serves as the zero-argument factory for the
 * view model.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.PayQRUseCase
import modern.payments.crossoversdk.presentation.viewmodel.COPaymentViewModel

internal object COPaymentViewModelProvider : () -> COPaymentViewModel {

    override fun invoke(): COPaymentViewModel {
        val coSdkReducer = (EasyDI.entitiesMap[COSdkReducer::class] ?: throw InstanceNotFoundException(
            COSdkReducer::class)).create() as COSdkReducer

        val sdkStorage = (EasyDI.entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
            COSdkStorage::class)).create() as COSdkStorage

        val coSettingRepository = (EasyDI.entitiesMap[COSettingRepository::class] ?: throw InstanceNotFoundException(
            COSettingRepository::class)).create() as COSettingRepository

        val payQRUseCase = (EasyDI.entitiesMap[PayQRUseCase::class] ?: throw InstanceNotFoundException(
            PayQRUseCase::class)).create() as PayQRUseCase
        // MetricsEventImpl is keyed by the concrete class, so it must be registered under that
        // class and not under an interface it implements, or this lookup throws.
        val metricsEventImpl = (EasyDI.entitiesMap[MetricsEventImpl::class] ?: throw InstanceNotFoundException(
            MetricsEventImpl::class)).create() as MetricsEventImpl

        return COPaymentViewModel(
            coSdkReducer,
            sdkStorage,
            coSettingRepository,
            payQRUseCase,
            metricsEventImpl)
    }
}
