/*
 * Delegates to ConfigRepository.requestBleConfig and returns its Result unchanged, with no caching
 * or mapping at this layer.
 */
package modern.payments.clientBle.domain.usecase

import modern.payments.clientBle.domain.model.response.ClientBleSettings
import modern.payments.clientBle.domain.repository.ConfigRepository
import modern.payments.clientBle.domain.util.Result

/**
 * Use case for fetching the Bluetooth configuration.
 *
 */
class GetBleConfigUseCase(
    private val configRepository: ConfigRepository,
) {
    /**
     * Suspends for as long as the repository call does.
     */
    suspend fun getBleInitConfig(): Result<ClientBleSettings> {
        return configRepository.requestBleConfig()
    }
}
