/*
 * Creates a COOrderDetailsViewModel from a single dependency, the GetOrderDetailsUseCase entry in
 * EasyDI.entitiesMap. If that class is not registered, invoke throws InstanceNotFoundException
 * instead of returning a view model.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.domain.usecase.GetOrderDetailsUseCase
import modern.payments.crossoversdk.presentation.viewmodel.COOrderDetailsViewModel

internal object OrderDetailsViewModelProvider : () -> COOrderDetailsViewModel {
    override fun invoke(): COOrderDetailsViewModel {
        val getOrderDetails = (EasyDI.entitiesMap[GetOrderDetailsUseCase::class]
            ?: throw InstanceNotFoundException(GetOrderDetailsUseCase::class)).create() as GetOrderDetailsUseCase

        return COOrderDetailsViewModel(getOrderDetails)
    }
}
