package modern.payments.clientBle.domain.manager

import kotlinx.coroutines.flow.StateFlow
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.api.model.BlePayConfig
import modern.payments.ble.api.model.BleSdkState

/**
 * Results come through suspend callbacks, not return values, with success and failure as separate
 * lambdas.
 */
interface BleManager {

    suspend fun initializeBleSdk(
        bleInitConfig: BleInitConfig,
        onSuccess: suspend (BleSdkState.OnInitialize) -> Unit,
        onFailure: suspend (BleSdkState.BleSdkError) -> Unit
    )

    /**
     * StateFlow<*> leaves the value type open, so consumers must cast what they collect.
     */
    suspend fun getBluetoothState(
        onSuccess: suspend (StateFlow<*>) -> Unit,
        onFailure: suspend (BleSdkState.BleSdkError) -> Unit
    )

    suspend fun startFindTerminal(
        onSuccess: suspend (BleSdkState.OnFindTerminal) -> Unit,
        onFailure: suspend (BleSdkState.BleSdkError) -> Unit
    )

    suspend fun getBoardingState(
        onSuccess: suspend (StateFlow<BoardingState>) -> Unit,
        onFailure: suspend (BleSdkState.BleSdkError) -> Unit
    )

    suspend fun startPayment(
        blePayConfig: BlePayConfig,
        onSuccess: suspend (BleSdkState.OnStartPayment) -> Unit,
        onFailure: suspend (BleSdkState.BleSdkError) -> Unit
    )

    suspend fun getSum(
        onSuccess: suspend (BleSdkState.OnGetSum) -> Unit,
        onFailure: suspend (BleSdkState.BleSdkError) -> Unit
    )

    suspend fun skipPayment(ignoringTime: Long)

    suspend fun stop(
        onSuccess: suspend (BleSdkState.OnStop) -> Unit,
        onFailure: suspend (BleSdkState.BleSdkError) -> Unit
    )

    fun clearBleInstance()

    companion object {

        // Interval and count defaults for detection; this interface never reads them itself.
        const val DEFAULT_DETECTION_INTERVAL_MIN = 5

        const val DEFAULT_DETECTION_NUMBER = 5

        // Negative like the thresholds below. BLE_INIT_CONFIG reuses it as observeRadius.
        const val DEFAULT_DETECTION_RADIUS: Float = -90.0F

        // Each key's string value equals its constant name. Renaming the value would change the
        // key itself.
        const val STATIC_NPM_LINK_TEXT_KEY = "STATIC_NPM_LINK_TEXT_KEY"

        const val BLE_SSL_PINS_KEY = "BLE_SSL_PINS_KEY"

        const val BLE_FEATURE_TOGGLES_KEY = "BLE_FEATURE_TOGGLES_KEY"

        const val BLE_MODULE_SDK_CONFIG_KEY = "BLE_MODULE_SDK_CONFIG_KEY"

        const val BLE_CONFIG_TIMESTAMP_KEY = "BLE_CONFIG_TIMESTAMP_KEY"

        const val BLE_BOARDING_CONFIG_KEY = "BLE_BOARDING_CONFIG_KEY"

        // Fixed SDK init config. gpsRadius equals the single terminal's rssiThresh (-48), while
        // observeRadius uses DEFAULT_DETECTION_RADIUS (-90).
        internal val BLE_INIT_CONFIG = BleInitConfig(
            targetServiceUuid = "00001840-0000-1000-8000-00805f9b34fb",
            targetUuid = "00002a48-0000-1000-8000-00805f9b34fb",
            targetUuidKeepAlive = "00002a49-0000-1000-8000-00805f9b34fb",
            gpsRadius = -48.0F,
            deviceInfoList = listOf(
                BleInitConfig.TerminalInfo(
                    terminalName = "P10", rssiThresh = -48.0F
                )
            ),
            connectTimeout = 160,
            token = "BLE_SDK_TOKEN_PLACEHOLDER",
            filter = BleInitConfig.KalmanFilter(
                omegaLongitude = 0.5F,
                sX = 1.0F,
                sK = 0.1F
            ),
            observeRadius = DEFAULT_DETECTION_RADIUS
        )
    }
}
