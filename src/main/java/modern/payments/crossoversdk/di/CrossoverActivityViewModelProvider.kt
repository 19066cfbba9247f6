/*
 * Resolves the four dependencies of CrossoverActivityViewModel from EasyDI and constructs the view
 * model on each invoke call. A missing registration throws InstanceNotFoundException naming the
 * class, and an entry whose create() returns another type fails at the cast.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.CrossoverActivityViewModel
import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage

internal object CrossoverActivityViewModelProvider : () -> CrossoverActivityViewModel {
    override fun invoke(): CrossoverActivityViewModel {
        val coSettingRepository = (EasyDI.entitiesMap[COSettingRepository::class] ?: throw InstanceNotFoundException(
            COSettingRepository::class)).create() as COSettingRepository

        val ccoSdkStorage = (EasyDI.entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
            COSdkStorage::class)).create() as COSdkStorage

        val coSdkReducer = (EasyDI.entitiesMap[COSdkReducer::class] ?: throw InstanceNotFoundException(
            COSdkReducer::class)).create() as COSdkReducer
        val metricsEventImpl = (EasyDI.entitiesMap[MetricsEventImpl::class] ?: throw InstanceNotFoundException(
            MetricsEventImpl::class)).create() as MetricsEventImpl

        // The arguments are positional, and here the repository comes first and the reducer third,
        // so this order must match the constructor's parameter order rather than the pattern of
        // the other providers.
        return CrossoverActivityViewModel(
            coSettingRepository,
            ccoSdkStorage,
            coSdkReducer,
            metricsEventImpl)
    }
}
