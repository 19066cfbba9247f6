/*
 * Produces a COOrderListViewModel on each invoke from five dependencies, each resolved out of
 * EasyDI.entitiesMap by class key, created via create() and cast. It is the only provider here
 * that needs COSettingRepository, so that class must be registered before this provider is
 * invoked.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.domain.usecase.GetOrderListUseCase
import modern.payments.crossoversdk.presentation.viewmodel.COOrderListViewModel

internal object OrderListViewModelProvider : () -> COOrderListViewModel {
    override fun invoke(): COOrderListViewModel {
        // Resolution stops at the first unregistered class with InstanceNotFoundException, and the
        // entries already created above it are discarded.
        val cOSettingRepository = (EasyDI.entitiesMap[COSettingRepository::class]
            ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository
        val cOSdkReducer = (EasyDI.entitiesMap[COSdkReducer::class]
            ?: throw InstanceNotFoundException(COSdkReducer::class)).create() as COSdkReducer
        val configRepository = (EasyDI.entitiesMap[ConfigRepository::class]
            ?: throw InstanceNotFoundException(ConfigRepository::class)).create() as ConfigRepository
        val getOrderList = (EasyDI.entitiesMap[GetOrderListUseCase::class]
            ?: throw InstanceNotFoundException(GetOrderListUseCase::class)).create() as GetOrderListUseCase
        val metricsEvent = (EasyDI.entitiesMap[MetricsEventImpl::class]
            ?: throw InstanceNotFoundException(MetricsEventImpl::class)).create() as MetricsEventImpl

        // Unlike the other providers, this one passes the settings repository first, to match this
        // constructor's positional order.
        return COOrderListViewModel(
            cOSettingRepository,
            cOSdkReducer,
            configRepository,
            getOrderList,
            metricsEvent
        )
    }
}
