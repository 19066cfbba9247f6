/*
 * Produces SdkFlowViewModel by resolving six dependencies from EasyDI.entitiesMap, creating each
 * and casting it to its class. Besides the storage, reducer and metrics it shares with other
 * providers, it needs the flow preparation use case, SecureSharedPreferences and
 * BankAuthenticationContract. Any missing key aborts with InstanceNotFoundException before the
 * view model is built.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.data.storage.impl.SecureSharedPreferences
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.PrepareSdkFlowUseCase
import modern.payments.crossoversdk.presentation.auth.contract.BankAuthenticationContract
import modern.payments.crossoversdk.presentation.viewmodel.SdkFlowViewModel

internal object SdkFlowViewModelProvider : () -> SdkFlowViewModel {
    override fun invoke(): SdkFlowViewModel {
        val coSdkStorage = (EasyDI.entitiesMap[COSdkStorage::class] ?: throw InstanceNotFoundException(
            COSdkStorage::class)).create() as COSdkStorage
        val coSdkReducer = (EasyDI.entitiesMap[COSdkReducer::class] ?: throw InstanceNotFoundException(
            COSdkReducer::class)).create() as COSdkReducer
        val prepareSdkFlowUseCase = (EasyDI.entitiesMap[PrepareSdkFlowUseCase::class] ?: throw InstanceNotFoundException(
            PrepareSdkFlowUseCase::class)).create() as PrepareSdkFlowUseCase
        // SecureSharedPreferences is a concrete data-layer class used as its own key, so
        // registering it only under an abstraction would leave this lookup empty.
        val secureSharedPreferences = (EasyDI.entitiesMap[SecureSharedPreferences::class] ?: throw InstanceNotFoundException(
            SecureSharedPreferences::class)).create() as SecureSharedPreferences
        // BankAuthenticationContract is looked up only here, so only this view model fails when
        // that registration is missing.
        val bankAuthenticationContract = (EasyDI.entitiesMap[BankAuthenticationContract::class] ?: throw InstanceNotFoundException(
            BankAuthenticationContract::class)).create() as BankAuthenticationContract
        val metricsEventImpl = (EasyDI.entitiesMap[MetricsEventImpl::class] ?: throw InstanceNotFoundException(
            MetricsEventImpl::class)).create() as MetricsEventImpl

        // The arguments are positional, and storage precedes the reducer in this call, so the
        // order has to follow this constructor rather than the providers that pass the reducer
        // first.
        return SdkFlowViewModel(
            coSdkStorage,
            coSdkReducer,
            prepareSdkFlowUseCase,
            secureSharedPreferences,
            bankAuthenticationContract,
            metricsEventImpl)
    }
}
