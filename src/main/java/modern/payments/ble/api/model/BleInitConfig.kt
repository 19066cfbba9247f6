/*
 * Holds BLE setup settings immutably: UUID strings, a target RSSI and a maximum part length are
 * required, while terminal lists, timeout, filter and radius default to null.
 */
package modern.payments.ble.api.model

data class BleInitConfig(
    val serviceUUID: String,
    val characteristicUUID: String,
    val serviceCharacteristicUUID: String,
    val targetRSSI: Float,
    val terminalInfo: List<TerminalInfo>? = null,
    val maxPartLength: Int,
    val timeout: Int? = null,
    val manufactureData: String? = null,
    val terminalNeedHelpRSSI: Float? = null,
    val hintTerminalInfo: List<HintTerminalInfo>? = null,
    val terminalNeedHelpTimeInterval: Int? = null,
    val kalmanFilter: KalmanFilter? = null,
    val detectionRadius: Float? = null
) {
    /**
     * Pairs a model string with an RSSI value; the outer list of these may be null.
     */
    data class TerminalInfo(
        val model: String,
        val rssi: Float
    )

    data class HintTerminalInfo(
        val model: String,
        val rssi: Float,
        val hint: String
    )

    data class KalmanFilter(
        val processNoise: Float,
        val measurementNoise: Float,
        val initialError: Float
    )
}
