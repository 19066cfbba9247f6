/*
 * Creates PhoneNumberAuthViewModel from the reducer, storage, the setting repository, an
 * AuthHandler and metrics, each obtained from EasyDI.entitiesMap by class key. Lookups happen in
 * source order and stop at the first missing key with InstanceNotFoundException, so all five types
 * must be registered first.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.domain.auth.AuthHandler
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.presentation.viewmodel.PhoneNumberAuthViewModel

internal object PhoneNumberAuthViewModelProvider : () -> PhoneNumberAuthViewModel {

    override fun invoke(): PhoneNumberAuthViewModel {
        val reducer = (EasyDI.entitiesMap[COSdkReducer::class] ?: throw InstanceNotFoundException(
            COSdkReducer::class)).create() as COSdkReducer

        val sdkStorage = (EasyDI.entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
            COSdkStorage::class)).create() as COSdkStorage

        val coSettingRepository = (EasyDI.entitiesMap[COSettingRepository::class] ?: throw InstanceNotFoundException(
            COSettingRepository::class)).create() as COSettingRepository

        // Among these providers only this one requires AuthHandler, so a missing AuthHandler
        // registration breaks only this view model.
        val authHandler = (EasyDI.entitiesMap[AuthHandler::class] ?: throw InstanceNotFoundException(
            AuthHandler::class)).create() as AuthHandler
        val metricsEventImpl = (EasyDI.entitiesMap[MetricsEventImpl::class] ?: throw InstanceNotFoundException(
            MetricsEventImpl::class)).create() as MetricsEventImpl

        return PhoneNumberAuthViewModel(
            reducer,
            sdkStorage,
            coSettingRepository,
            authHandler,
            metricsEventImpl)
    }
}
