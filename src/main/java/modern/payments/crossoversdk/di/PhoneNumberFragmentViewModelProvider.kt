/*
 * Builds PhoneNumberFragmentViewModel from three EasyDI entries: the reducer, metrics and the
 * config repository. It is the only provider here that needs neither storage nor a setting
 * repository.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.presentation.viewmodel.PhoneNumberFragmentViewModel

internal object PhoneNumberFragmentViewModelProvider : () -> PhoneNumberFragmentViewModel {

    override fun invoke(): PhoneNumberFragmentViewModel {
        val coSdkReducer = (EasyDI.entitiesMap[COSdkReducer::class] ?: throw InstanceNotFoundException(
            COSdkReducer::class)).create() as COSdkReducer
        val metricsEventImpl = (EasyDI.entitiesMap[MetricsEventImpl::class] ?: throw InstanceNotFoundException(
            MetricsEventImpl::class)).create() as MetricsEventImpl
        val configRepository = (EasyDI.entitiesMap[ConfigRepository::class] ?: throw InstanceNotFoundException(
            ConfigRepository::class)).create() as ConfigRepository

        // Metrics is passed second, before the repository, following the constructor's positional
        // order.
        return PhoneNumberFragmentViewModel(coSdkReducer, metricsEventImpl, configRepository)
    }
}
