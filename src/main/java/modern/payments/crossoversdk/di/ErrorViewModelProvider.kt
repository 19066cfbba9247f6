/*
 * Supplies an ErrorViewModel on each invoke. It needs only the reducer and the metrics instance,
 * both resolved from EasyDI.entitiesMap by class and built through create().
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.presentation.viewmodel.ErrorViewModel

internal object ErrorViewModelProvider : () -> ErrorViewModel {
    override fun invoke(): ErrorViewModel {
        // If COSdkReducer is not registered, InstanceNotFoundException is thrown before the
        // metrics entry is looked up.
        val reducer = (EasyDI.entitiesMap[COSdkReducer::class]
            ?: throw InstanceNotFoundException(COSdkReducer::class)).create() as COSdkReducer
        val metricsEventImpl = (EasyDI.entitiesMap[MetricsEventImpl::class]
            ?: throw InstanceNotFoundException(MetricsEventImpl::class)).create() as MetricsEventImpl

        return ErrorViewModel(
            reducer,
            metricsEventImpl,
        )
    }
}
