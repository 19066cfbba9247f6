/*
 * Exposes GetMerchantInfoUseCase as a no-argument function that resolves it through the factory
 * registered in EasyDI.entitiesMap.
 */
package modern.payments.crossoversdk.di

import modern.payments.crossoversdk.domain.usecase.GetMerchantInfoUseCase

internal object GetMerchantInfoUseCaseProvider : () -> GetMerchantInfoUseCase {
    /**
     * Throws InstanceNotFoundException when nothing is registered under this class.
     */
    override fun invoke(): GetMerchantInfoUseCase {
        return (EasyDI.entitiesMap[GetMerchantInfoUseCase::class]
            ?: throw InstanceNotFoundException(GetMerchantInfoUseCase::class)).create() as GetMerchantInfoUseCase
    }
}
