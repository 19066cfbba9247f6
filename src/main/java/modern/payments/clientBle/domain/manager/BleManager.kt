/*
 * Declares the BLE payment SDK as suspend operations that report through suspending success and
 * failure callbacks instead of return values, next to shared defaults and config keys. Each
 * callback operation gives onSuccess either one BleSdkState object or a StateFlow, and gives
 * onFailure a BleSdkError; skipPayment and clearBleInstance take no callbacks. BLE_INIT_CONFIG
 * reads DEFAULT_MAX_PART_LENGTH, which is declared after it, and still gets 20 because a const val
 * is inlined at compile time.
 */
package modern.payments.clientBle.domain.manager

import kotlinx.coroutines.flow.StateFlow
import modern.payments.ble.api.model.BleBluetoothState
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.api.model.BlePayConfig
import modern.payments.ble.api.model.BleSdkState
import modern.payments.ble.api.model.BleTerminalAvailabilityState

interface BleManager {

    /**
     * Both callbacks are suspend lambdas, so the caller can run further suspending work, such as
     * the next SDK step, inside them.
     */
    suspend fun initializeBleSdk(
        bleInitConfig: BleInitConfig,
        onSuccess: suspend (BleSdkState.OnInitialize) -> Unit,
        onFailure: suspend (BleSdkState.BleSdkError) -> Unit
    )

    /**
     * Hands over a StateFlow, which always holds a current value, so the caller reads the present
     * Bluetooth state at once and can keep collecting later changes.
     */
    suspend fun getBluetoothState(
        onSuccess: suspend (StateFlow<BleBluetoothState>) -> Unit,
        onFailure: suspend (BleSdkState.BleSdkError) -> Unit
    )

    suspend fun startFindTerminal(
        onSuccess: suspend (BleSdkState.OnFindTerminal) -> Unit,
        onFailure: suspend (BleSdkState.BleSdkError) -> Unit
    )

    /**
     * Also hands over a StateFlow, here of terminal availability, with the same current-value
     * behaviour.
     */
    suspend fun getBoardingState(
        onSuccess: suspend (StateFlow<BleTerminalAvailabilityState>) -> Unit,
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

        const val DEFAULT_DETECTION_INTERVAL_MIN = 5

        const val DEFAULT_DETECTION_NUMBER = 5

        // Passed as detectionRadius in BLE_INIT_CONFIG. As an RSSI figure, -90 is much weaker than
        // the -48 targetRSSI, because a less negative value means a stronger signal.
        const val DEFAULT_DETECTION_RADIUS: Float = -90.0F

        // Each key string equals its constant's name; changing a string changes the key that every
        // user of it looks up.
        const val STATIC_NPM_LINK_TEXT_KEY = "STATIC_NPM_LINK_TEXT_KEY"

        const val BLE_SSL_PINS_KEY = "BLE_SSL_PINS_KEY"

        const val BLE_FEATURE_TOGGLES_KEY = "BLE_FEATURE_TOGGLES_KEY"

        const val BLE_MODULE_SDK_CONFIG_KEY = "BLE_MODULE_SDK_CONFIG_KEY"

        const val BLE_CONFIG_TIMESTAMP_KEY = "BLE_CONFIG_TIMESTAMP_KEY"

        const val BLE_BOARDING_CONFIG_KEY = "BLE_BOARDING_CONFIG_KEY"

        // Fixed SDK init config. targetRSSI equals the single terminal's rssi (-48), while
        // detectionRadius uses DEFAULT_DETECTION_RADIUS (-90).
        internal val BLE_INIT_CONFIG = BleInitConfig(
            serviceUUID = "00001840-0000-1000-8000-00805f9b34fb",
            characteristicUUID = "00002a48-0000-1000-8000-00805f9b34fb",
            serviceCharacteristicUUID = "00002a49-0000-1000-8000-00805f9b34fb",
            targetRSSI = -48.0F,
            terminalInfo = listOf(
                BleInitConfig.TerminalInfo(
                    model = "P10", rssi = -48.0F
                )
            ),
            maxPartLength = DEFAULT_MAX_PART_LENGTH,
            timeout = 160,
            kalmanFilter = BleInitConfig.KalmanFilter(
                processNoise = 0.5F,
                measurementNoise = 1.0F,
                initialError = 0.1F
            ),
            detectionRadius = DEFAULT_DETECTION_RADIUS
        )

        // Length of one written part: the ATT payload of the default 23-byte MTU (23 - 3).
        private const val DEFAULT_MAX_PART_LENGTH = 20
    }
}
