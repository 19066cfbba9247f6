/*
 * Returns a new SuccessViewModel on every invoke, wired with the reducer, storage and metrics
 * instance taken from EasyDI.entitiesMap by class key through each entry's create().
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.presentation.viewmodel.SuccessViewModel

internal object SuccessViewModelProvider : () -> SuccessViewModel {
    override fun invoke(): SuccessViewModel {
        val reducer = (EasyDI.entitiesMap[COSdkReducer::class]
            ?: throw InstanceNotFoundException(COSdkReducer::class)).create() as COSdkReducer
        val cOSdkStorage = (EasyDI.entitiesMap[COSdkStorage::class]
            ?: throw InstanceNotFoundException(COSdkStorage::class)).create() as COSdkStorage
        // As in the other providers, the concrete MetricsEventImpl class is the key, so
        // registering only an interface type would make this lookup throw
        // InstanceNotFoundException.
        val metricsEventImpl = (EasyDI.entitiesMap[MetricsEventImpl::class]
            ?: throw InstanceNotFoundException(MetricsEventImpl::class)).create() as MetricsEventImpl

        return SuccessViewModel(
            reducer,
            cOSdkStorage,
            metricsEventImpl,
        )
    }
}
