/*
 * Builds a CardSelectionViewModel by fetching four dependencies from EasyDI.entitiesMap by class
 * and calling each registered factory's create(). The object is itself a no-argument function, and
 * each invocation constructs a new view model.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.presentation.helper.SelectCardPreparationHelper
import modern.payments.crossoversdk.presentation.viewmodel.CardSelectionViewModel

internal object CardSelectionViewModelInitializer :
    () -> CardSelectionViewModel {
    /**
     * Any of the four classes missing from the map throws InstanceNotFoundException, so the
     * modules that register them must run before the first call. Each cast assumes that the
     * factory returns exactly the requested type.
     */
    override fun invoke() = CardSelectionViewModel(
        sdkReducer = (EasyDI.entitiesMap[COSdkReducer::class]
            ?: throw InstanceNotFoundException(COSdkReducer::class)).create() as COSdkReducer,
        sdkStorage = ((EasyDI.entitiesMap[COSdkStorage::class]
            ?: throw InstanceNotFoundException(COSdkStorage::class))).create() as COSdkStorage,
        cardHelper = ((EasyDI.entitiesMap[SelectCardPreparationHelper::class]
            ?: throw InstanceNotFoundException(SelectCardPreparationHelper::class))).create() as SelectCardPreparationHelper,
        cardsListScreenEvent = (EasyDI.entitiesMap[MetricsEventImpl::class]
            ?: throw InstanceNotFoundException(MetricsEventImpl::class)).create() as MetricsEventImpl
    )
}
