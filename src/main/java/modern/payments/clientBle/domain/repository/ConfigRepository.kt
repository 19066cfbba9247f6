/*
 * Contract for configuration access: static strings, the BLE module init config, SSL pins and
 * feature checks, plus suspend calls that fetch boarding and client BLE settings wrapped in a
 * Result.
 */
package modern.payments.clientBle.domain.repository

import modern.payments.ble.api.model.BleInitConfig
import modern.payments.clientBle.domain.model.response.ClientBleSettings
import modern.payments.clientBle.domain.model.response.DetectionBoardingSettings
import modern.payments.clientBle.domain.model.response.StaticStrings
import modern.payments.clientBle.domain.util.Result
import modern.payments.clientBle.util.FeatureName

/**
 * Dependencies for clean architecture.
 */
interface ConfigRepository {

    val staticStrings: StaticStrings

    val moduleBleConfig: BleInitConfig

    val sslPins: ArrayList<String>

    fun isFeatureEnabled(featureName: FeatureName): Boolean

    suspend fun getBoardingBleConfig(): Result<DetectionBoardingSettings>

    suspend fun requestBleConfig(): Result<ClientBleSettings>

    /**
     * Non-suspending and not wrapped in a Result; it may return null, unlike getBoardingBleConfig
     * above.
     */
    fun getCachedBoardingBleConfig(): DetectionBoardingSettings?

    suspend fun removeBleConfigFromStorage()
}
